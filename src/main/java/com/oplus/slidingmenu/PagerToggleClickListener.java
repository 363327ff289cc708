/*
 * Flips the container's pager between its first two pages on each click with smooth scrolling:
 * from page 0 it goes to 1, from any other page back to 0.
 */
package com.oplus.slidingmenu;

import android.view.View;

final class PagerToggleClickListener implements View.OnClickListener {
    final ShortcutContainerView container;

    PagerToggleClickListener(ShortcutContainerView container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        if (container.viewPager.getCurrentItem() == 0) {
            container.viewPager.setCurrentItem(1, true);
        } else {
            container.viewPager.setCurrentItem(0, true);
        }
    }
}
