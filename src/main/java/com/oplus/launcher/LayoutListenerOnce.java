/*
 * Runs an action on the next global layout of the host's view tree, then unregisters itself so the
 * action fires once.
 */
package com.oplus.launcher;

import android.view.ViewTreeObserver;

final class LayoutListenerOnce implements ViewTreeObserver.OnGlobalLayoutListener {
    final Launcher launcher;
    final Runnable action;
    final AppsCustomizeTabHost host;

    LayoutListenerOnce(Launcher launcher, Runnable runnable, AppsCustomizeTabHost appsCustomizeTabHost) {
        this.launcher = launcher;
        this.action = runnable;
        this.host = appsCustomizeTabHost;
    }

    @Override
    public final void onGlobalLayout() {
        try {
            this.action.run();
            // Removal comes after the action; if the action throws, the listener stays registered
            // and runs again on the next layout.
            this.host.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } catch (Exception e) {
            try {
                new StringBuilder("onGlobalLayout_").append(e.getMessage());
            } catch (Exception ignored) {
            }
        }
    }
}
