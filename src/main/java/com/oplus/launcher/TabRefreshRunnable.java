/*
 * Queued work that asks the tab host's content view to lay out again and sets its indicator back
 * to full opacity.
 */
package com.oplus.launcher;

final class TabRefreshRunnable implements Runnable {
    final EditModeTabHost tabHost;

    TabRefreshRunnable(EditModeTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.tabHost.contentView.requestLayout();
        this.tabHost.indicator.setAlpha(1.0f);
    }
}
