/*
 * Moves the pager to the page of the tapped tab, using the index addTab stored for that tab view.
 */
package com.oplus.notificationtoolbar;

import android.view.View;

final class ToolbarTabClickListener implements View.OnClickListener {
    final ToolbarTabs tabs;

    ToolbarTabClickListener(ToolbarTabs tabs) {
        this.tabs = tabs;
    }

    public final void onClick(View view) {
        tabs.viewPager.setCurrentItem(((Integer) tabs.tabIndexByView.get(view)).intValue());
    }
}
