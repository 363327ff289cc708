package com.oplus.launcher;

import android.view.View;
import android.widget.Advanceable;

/**
 * Advances one widget view. It is created only for views that LauncherMessageHandler has checked
 * are Advanceable.
 */
final class AdvanceWidgetRunnable implements Runnable {
    final View view;
    final LauncherMessageHandler owner;

    AdvanceWidgetRunnable(LauncherMessageHandler launcherMessageHandler, View view) {
        this.owner = launcherMessageHandler;
        this.view = view;
    }

    @Override
    public final void run() {
        ((Advanceable) this.view).advance();
    }
}
