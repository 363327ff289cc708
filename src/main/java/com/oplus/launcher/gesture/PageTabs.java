/*
 * Binds a row of inflated tab views to a ViewPager so that each tab stands for one page. addTab
 * records each tab's index in tabIndices and its page view id in tabIds. The helper classes read
 * these package-private fields: a click selects a page, a page change re-highlights tabs, and the
 * adapter resolves pages by id. Tabs must be added in page order.
 */
package com.oplus.launcher.gesture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PageTabs {
    private Context context;
    ViewGroup tabContainer;
    ViewPager viewPager;
    Map tabIndices = new HashMap();
    List tabIds = new ArrayList();

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    private PagerAdapter pagerAdapter = new TabPagerAdapter(this);

    public PageTabs(Context ctx, ViewGroup ctn, ViewPager pager) {
        context = ctx;
        tabContainer = ctn;
        viewPager = pager;
        // The page change listener keeps tab highlighting in step when the user swipes instead of
        // tapping.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    public final void addTab(int titleResId, int viewId) {
        String title = context.getString(titleResId);

        View tab = LayoutInflater.from(context).inflate(R.layout.tab, tabContainer, false);
        ((TextView) tab.findViewById(R.id.tab)).setText(title);
        tab.setOnClickListener(this.tabClickListener);

        // The position is taken before the add, so the first tab gets 0, the next 1, and so on. It
        // matches the tabIds index that the adapter later uses.
        int position = tabIds.size();
        tab.setSelected(viewPager.getCurrentItem() == position);

        tabIndices.put(tab, position);
        tabContainer.addView(tab);
        tabIds.add(viewId);

        // The adapter's count comes from tabIds, so the pager must be told that the count grew.
        this.pagerAdapter.notifyDataSetChanged();
    }
}
