/*
 * Keeps the tab row in step with the pager: selecting page n marks only the nth tab child
 * selected, since addTab adds tabs and pages in the same order.
 */
package com.oplus.notificationtoolbar;

import android.support.v4.view.ViewPager;

final class ToolbarPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ToolbarTabs tabs;

    ToolbarPageChangeListener(ToolbarTabs tabs) {
        this.tabs = tabs;
    }

    public final void onPageSelected(int index) {
        for (int i = 0; i < tabs.container.getChildCount(); i++) {
            tabs.container.getChildAt(i).setSelected(i == index);
        }
    }
}
