package com.oplus.launcher;

import android.content.Context;

/**
 * Runs on the loader thread once the application has started: reads all launchable apps into the
 * model, so the services and screens that list them have them before the home screen loads.
 */
final class LauncherInitTask implements Runnable {
    final Context app;

    LauncherInitTask(Context app) {
        this.app = app;
    }

    @Override
    public final void run() {
        LauncherAppState.getInstance().getModel().loadAllAppsIfNeeded(this.app);
    }
}
