/*
 * Keeps tab highlighting in step with the pager: on each page selection, only the child whose
 * index equals the page is marked selected.
 */
package com.oplus.launcher.gesture;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PageTabs owner;

    TabPageChangeListener(PageTabs page) {
        owner = page;
    }

    @Override
    public final void onPageSelected(int position) {
        // This relies on child order matching page order, which addTab keeps by appending both
        // together.
        for (int child = 0; child < owner.tabContainer.getChildCount(); child++) {
            owner.tabContainer.getChildAt(child).setSelected(child == position);
        }
    }
}
