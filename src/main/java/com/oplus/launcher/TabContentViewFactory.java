/*
 * Supplies tab content to the tab host. Every tab, whatever its tag, receives the single paged
 * view that was passed in at construction.
 */
package com.oplus.launcher;

import android.view.View;
import android.widget.TabHost;

final class TabContentViewFactory implements TabHost.TabContentFactory {

    final AppsCustomizeTabHost tabHost;
    final AppsCustomizePagedView pagedView;

    TabContentViewFactory(AppsCustomizeTabHost tabHost2, AppsCustomizePagedView pagedView2) {
        this.tabHost = tabHost2;
        this.pagedView = pagedView2;
    }

    @Override
    public final View createTabContent(String tag) {
        return this.pagedView;
    }
}
