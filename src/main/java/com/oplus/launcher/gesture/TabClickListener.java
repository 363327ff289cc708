/*
 * A click listener that moves the pager to the page index stored for the tapped tab view in the
 * owner's tabIndices.
 */
package com.oplus.launcher.gesture;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final PageTabs owner;

    TabClickListener(PageTabs tab) {
        owner = tab;
    }

    @Override
    public final void onClick(View view) {
        owner.viewPager.setCurrentItem(((Integer) owner.tabIndices.get(view)).intValue());
    }
}
