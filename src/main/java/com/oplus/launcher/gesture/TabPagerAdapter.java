/*
 * A PagerAdapter whose pages are views already inside the ViewPager, found by the ids PageTabs
 * stores in tabIds. It creates and removes nothing.
 */
package com.oplus.launcher.gesture;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class TabPagerAdapter extends PagerAdapter {
    final PageTabs owner;

    TabPagerAdapter(PageTabs tab) {
        owner = tab;
    }

    @Override
    public final int getCount() {
        return owner.tabIds.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Returns the existing child with that id rather than adding a view to the container. An
        // id with no matching view yields null.
        return owner.viewPager.findViewById(((Integer) owner.tabIds.get(position)).intValue());
    }

    /**
     * Left empty because pages are never added here, so there is nothing to remove.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
