package com.oplus.launcher;

import android.os.Process;

/**
 * The user (profile) the launcher runs for; per-user settings such as the dock's layout are kept
 * under its id.
 */
public class AppLauncherState {
    private static final AppLauncherState instance = new AppLauncherState();

    public static AppLauncherState getInstance() {
        return instance;
    }

    /**
     * The id of this process's user (0 for the device owner).
     */
    public int getCurrentUserId() {
        return Process.myUserHandle().hashCode();
    }
}
