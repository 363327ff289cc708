/*
 * Shows the activity's sidebar fragment when run; the fragment must be a SidebarFragment or the
 * cast throws.
 */
package com.oplus.slidingmenu;

final class SidebarShowRunnable implements Runnable {
    final BaseActivity activity;

    SidebarShowRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((SidebarFragment) activity.sidebarFragment).show();
    }
}
