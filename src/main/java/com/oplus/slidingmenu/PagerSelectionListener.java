/*
 * Marks the tab indicator selected while the pager shows its second page and unselected on every
 * other page; scroll callbacks are left empty.
 */
package com.oplus.slidingmenu;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PagerSelectionListener implements ViewPager.OnPageChangeListener {
    final ShortcutContainerView container;
    final View tabIndicator;

    PagerSelectionListener(ShortcutContainerView container, View tabIndicator) {
        this.container = container;
        this.tabIndicator = tabIndicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions count from 0, so 1 is the second page; selecting page 0 or 2 clears the
        // indicator.
        if (position == 1) {
            tabIndicator.setSelected(true);
        } else {
            tabIndicator.setSelected(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
