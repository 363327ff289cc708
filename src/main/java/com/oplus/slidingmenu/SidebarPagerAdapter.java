/*
 * ViewPager adapter over a fixed list of already built page views. Each page's view is both what
 * it adds to the pager and the key it returns, so isViewFromObject is a plain identity check.
 * Destroyed pages leave the pager but stay in the list, ready to be added again. No pager state is
 * saved or restored.
 */
package com.oplus.slidingmenu;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class SidebarPagerAdapter extends PagerAdapter {
    List views = new ArrayList();

    public SidebarPagerAdapter(ArrayList arrayView) {
        // Keeps the caller's list, replacing the empty default.
        this.views = arrayView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.views.get(position));
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View container) {
    }
}
