package com.oplus.launcher.theme.store;

import android.os.AsyncTask;

import com.oplus.launcher.theme.store.download.ThemeStore;

import java.io.File;

/**
 * Downloads from the source given by setPath into the file passed as the first execute argument,
 * then marks the item loaded. A failed download leaves the item unloaded and the waiting view up.
 */
final class WallpaperSaveTask extends AsyncTask {
    final WallpaperViewPagerActivity activity;
    private WallpaperItemTag item;
    private String path;

    WallpaperSaveTask(WallpaperViewPagerActivity wallpaperViewPagerActivity) {
        this.item = null;
        this.path = null;
        this.activity = wallpaperViewPagerActivity;
    }

    /**
     * onPostExecute dereferences item, so this must be called before the task finishes.
     */
    public final void setItem(WallpaperItemTag wallpaperItemTag) {
        this.item = wallpaperItemTag;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        ThemeStore.downloadToFile(this.activity, this.path, strArr[0]);
        // downloadToFile leaves no file behind when it fails.
        return Boolean.valueOf(new File(strArr[0]).exists());
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            this.activity.showNetworkError();
            return;
        }
        this.item.loaded = true;
        this.activity.setWaitingVisible(false);
    }
}
