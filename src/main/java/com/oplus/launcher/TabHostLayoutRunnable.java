/*
 * Requests a fresh layout of the tab strip and sets its container's alpha to 1, so it shows fully.
 */
package com.oplus.launcher;

final class TabHostLayoutRunnable implements Runnable {
    
	final AppsCustomizeTabHost tabHost;

    TabHostLayoutRunnable(AppsCustomizeTabHost tabHost2) {
        this.tabHost = tabHost2;
    }

    @Override
    public final void run() {
    	tabHost.tabs.requestLayout();
    	tabHost.tabsContainer.setAlpha(1.0f);
    }
}
