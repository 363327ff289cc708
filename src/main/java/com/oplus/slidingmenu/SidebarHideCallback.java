/*
 * On sidebar hide, cancels the activity's pending postRunnable, then, if the fragment is a
 * SidebarFragment, reports a close event and hides it.
 */
package com.oplus.slidingmenu;

import com.oplus.analytics.StatsReporter;
import com.oplus.slidingmenu.lib.SidebarHideListener;

final class SidebarHideCallback implements SidebarHideListener {
    final BaseActivity activity;

    SidebarHideCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHide() {
        // Removing postRunnable first keeps a delayed step posted when the sidebar opened from
        // running after the hide.
        activity.getHandler().removeCallbacks(activity.postRunnable);
        if (activity.sidebarFragment != null && activity.sidebarFragment instanceof SidebarFragment) {
            try {
                StatsReporter.reportEventType(activity.getApplicationContext(),
                        "Sidebar_launcher", "close");
            } catch (Exception ignored) {
            }
            ((SidebarFragment) activity.sidebarFragment).hide();
        }
    }
}
