/*
 * Builds a tab row over a ViewPager whose pages are ListViews already inside the pager's layout.
 * addTab inflates a tab view, stores its position in tabIndexByView, and appends the page's view
 * id and the list row to preselect; tabIds, tabSelectedIndexes and the container's children share
 * one index. Tab clicks move the pager by that index, page changes mark the matching tab selected,
 * and refreshSelections scrolls each page list to its stored row.
 */
package com.oplus.notificationtoolbar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ToolbarTabs {

    /**
     * Row to select in each page list, at the same index as tabIds.
     */
    private ArrayList tabSelectedIndexes = new ArrayList();
    private Context context;
    ViewGroup container;
    /**
     * Maps each tab view to its page index for ToolbarTabClickListener.
     */
    Map tabIndexByView = new HashMap();
    ViewPager viewPager;
    /**
     * View ids of the page lists, in tab order; their count is the adapter's page count.
     */
    List tabIds = new ArrayList();
    private View.OnClickListener tabClickListener = new ToolbarTabClickListener(this);
    private PagerAdapter pagerAdapter = new ToolbarPagerAdapter(this);

    public ToolbarTabs(Context context, ViewGroup container, ViewPager pager) {
        this.context = context;
        this.container = container;
        viewPager = pager;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ToolbarPageChangeListener(this));
    }

    /**
     * Moves each page list to its stored row; the pages must be ListViews, and with no tabs
     * nothing happens.
     */
    public final void refreshSelections() {
        if (viewPager == null || tabIds == null || tabIds.size() <= 0)
            return;

        int i = 0;
        while (i < tabIds.size()) {
            ((ListView) viewPager.findViewById(((Integer) tabIds.get(i)).intValue())).setSelection(((Integer) tabSelectedIndexes.get(i)).intValue());
            i++;
        }
    }

    public final void addTab(AppInfo data, int viewId, int selectedIndex) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_notification_toolbar_more, container, false);
        if (data != null) {
            ((TextView) tabView.findViewById(R.id.tab_text)).setText(data.title);
            ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageBitmap(data.iconBitmap);
        }

        tabView.setOnClickListener(tabClickListener);
        int index = tabIds.size();
        // Only the tab whose index equals the current page starts selected; example: the first tab
        // gets index 0 and is selected while the pager shows page 0.
        tabView.setSelected(viewPager.getCurrentItem() == index);
        tabIndexByView.put(tabView, Integer.valueOf(index));
        container.addView(tabView);
        tabIds.add(Integer.valueOf(viewId));
        tabSelectedIndexes.add(Integer.valueOf(selectedIndex));
        // Tells the pager its count changed so the new page can be shown.
        pagerAdapter.notifyDataSetChanged();
    }
}
