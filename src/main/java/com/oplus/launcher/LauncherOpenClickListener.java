/*
 * On click, forwards to the launcher's drawer-menu handler when the tab host's context is a
 * Launcher; with any other context the click does nothing.
 */
package com.oplus.launcher;

import android.view.View;

final class LauncherOpenClickListener implements View.OnClickListener {

    final AppsCustomizeTabHost tabHost;

    LauncherOpenClickListener(AppsCustomizeTabHost tabHost2) {
        this.tabHost = tabHost2;
    }

    @Override
    public final void onClick(View v) {
        if (tabHost.context instanceof Launcher) {
            ((Launcher) tabHost.context).onDrawerMenuClick();
        }
    }
}
