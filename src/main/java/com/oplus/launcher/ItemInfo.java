package com.oplus.launcher;

import android.os.AsyncTask;
import android.os.Process;

import java.util.concurrent.Executor;

/**
 * An item of the drawer lists (app, folder or pinned app), which also serves as the background
 * task loading one page of icons or previews: the page data's callback runs on the executor, its
 * fallback callback on the main thread afterwards.
 */
public class ItemInfo extends BaseItemInfo {
    public int page;
    public int threadPriority = Process.THREAD_PRIORITY_DEFAULT;
    Object taskType;

    private PageTask pageTask;
    private volatile boolean cancelled;

    public ItemInfo() {
    }

    public ItemInfo(int page, Object taskType) {
        this.page = page;
        this.taskType = taskType;
    }

    public void executeOnExecutor(Executor executor, IconLoadTask[] params) {
        pageTask = new PageTask(this);
        pageTask.executeOnExecutor(executor, params);
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (pageTask != null) {
            pageTask.cancel(mayInterruptIfRunning);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Runs the page data's callbacks for its item.
     */
    static final class PageTask extends AsyncTask<IconLoadTask, Void, IconLoadTask> {
        final ItemInfo item;

        PageTask(ItemInfo item) {
            this.item = item;
        }

        @Override
        protected IconLoadTask doInBackground(IconLoadTask... params) {
            if (params.length != 1) {
                return null;
            }
            if (params[0].callback != null) {
                params[0].callback.onIconLoaded(item, params[0]);
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(IconLoadTask result) {
            if (result != null && result.fallbackCallback != null) {
                result.fallbackCallback.onIconLoaded(item, result);
            }
        }
    }
}
