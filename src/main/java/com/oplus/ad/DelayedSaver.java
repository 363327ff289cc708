package com.oplus.ad;

import android.os.Handler;

import com.oplus.launcher.LauncherModel;

/**
 * Debounces saves so that only the last JSON given within 100 ms is written, on the LauncherModel
 * looper.
 */
public class DelayedSaver {
    public static final String TAG;
    private static DelayedSaver instance;
    private Handler handler;
    private Runnable saveTask;
    String savingJSON;

    static {
        TAG = DelayedSaver.class.getName();
    }

    private DelayedSaver() {
        this.savingJSON = "";
        this.handler = new Handler(LauncherModel.getLooper());
        this.saveTask = new SaveTask(this);
    }

    /**
     * Created lazily, without locking.
     */
    public static DelayedSaver getInstance() {
        if (instance == null) {
            instance = new DelayedSaver();
        }
        return instance;
    }

    public final void saveDelayed(String str) {
        this.savingJSON = str;
        // Removing the pending task restarts the 100 ms wait, so a burst of calls ends in one
        // write.
        this.handler.removeCallbacks(this.saveTask);
        this.handler.postDelayed(this.saveTask, 100);
    }
}
