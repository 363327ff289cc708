/*
 * Serves pages that already exist inside the ViewPager: instantiateItem finds the view by the id
 * recorded for that tab rather than inflating or adding one, and destroyItem removes nothing, so
 * every page stays attached; the count is the number of tabs.
 */
package com.oplus.notificationtoolbar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class ToolbarPagerAdapter extends PagerAdapter {
    final ToolbarTabs tabs;

    ToolbarPagerAdapter(ToolbarTabs tabs) {
        this.tabs = tabs;
    }

    public final int getCount() {
        return tabs.tabIds.size();
    }

    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public final Object instantiateItem(ViewGroup arg, int arg1) {
        return tabs.viewPager.findViewById(((Integer) tabs.tabIds.get(arg1)).intValue());
    }

    public final void destroyItem(ViewGroup arg, int arg1, Object arg2) {
    }
}
