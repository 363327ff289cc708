/*
 * Refreshes its widget's gauge; BoostClearWidget posts it one second after becoming visible.
 */
package com.oplus.kkwidget;

final class RefreshRunnable implements Runnable {
    final BoostClearWidget widget;

    RefreshRunnable(BoostClearWidget paramBoostClearWidget) {
        this.widget = paramBoostClearWidget;
    }

    @Override
    public final void run() {
        this.widget.refreshProgress();
    }
}
