package com.oplus.slidingmenu;

import com.oplus.slidingmenu.lib.SidebarShowListener;

final class SidebarShowCallback implements SidebarShowListener {
    final BaseActivity activity;

    SidebarShowCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        // instanceof is already false for null, so this also ensures sidebarFragment is a
        // SidebarFragment.
        if (activity.sidebarFragment != null && activity.sidebarFragment instanceof SidebarFragment) {
            BaseActivity.showSidebarAd(activity, activity.getApplicationContext());
            // postRunnable fires 600 ms after showSidebarAd. SidebarHideCallback removes it, so
            // hiding within that window cancels it.
            activity.getHandler().postDelayed(activity.postRunnable, 600L);
        }
    }
}
