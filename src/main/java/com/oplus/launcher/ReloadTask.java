package com.oplus.launcher;

/**
 * Holds no state; each run calls the static Launcher method.
 */
final class ReloadTask implements Runnable {
    ReloadTask() {
    }

    @Override
    public final void run() {
        Launcher.reloadAllAppsOfInstance();
    }
}
