/*
 * Tab content factory that returns the same EditModePagedView for every tag, so all tabs of the
 * edit-mode tab host show one paged view.
 */
package com.oplus.launcher;

import android.view.View;
import android.widget.TabHost;

final class TabContentProvider implements TabHost.TabContentFactory {
    final EditModePagedView pagedView;
    final EditModeTabHost tabHost;

    TabContentProvider(EditModeTabHost tabHost, EditModePagedView pagedView) {
        this.tabHost = tabHost;
        this.pagedView = pagedView;
    }

    @Override // android.widget.TabHost.TabContentFactory
    public View createTabContent(String tag) {
        return this.pagedView;
    }
}
