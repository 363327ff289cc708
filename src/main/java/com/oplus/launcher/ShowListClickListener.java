/*
 * On click, asks the launcher to show the content pane's app list when the tab host's context is a
 * Launcher; otherwise nothing happens.
 */
package com.oplus.launcher;

import android.view.View;

import java.util.List;

final class ShowListClickListener implements View.OnClickListener {

    final AppsCustomizeTabHost tabHost;

    ShowListClickListener(AppsCustomizeTabHost tabHost2) {
        this.tabHost = tabHost2;
    }

    @Override
    public final void onClick(View view) {
        if (tabHost.context instanceof Launcher) {
            ((Launcher) tabHost.context).showAppList((List) tabHost.contentPane.appList);
        }
    }
}
