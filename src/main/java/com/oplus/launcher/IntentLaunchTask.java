package com.oplus.launcher;

import android.content.Intent;

/**
 * Defers launchIntent so the launch can be posted and run later.
 */
final class IntentLaunchTask implements Runnable {
    final Intent intent;
    final Launcher launcher;

    IntentLaunchTask(Launcher launcher, Intent intent) {
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.launcher.launchIntent(this.intent);
    }
}
