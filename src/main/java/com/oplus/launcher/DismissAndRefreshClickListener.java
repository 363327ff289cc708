/*
 * On click, hides the drawer guide and records it as shown if the guide is still pending and its
 * view exists. It then opens the menu spinner's menu in every case.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DismissAndRefreshClickListener implements View.OnClickListener {
    final AppsCustomizeTabHost tabHost;

    DismissAndRefreshClickListener(AppsCustomizeTabHost appsCustomizeTabHost) {
        this.tabHost = appsCustomizeTabHost;
    }

    @Override
    public final void onClick(View view) {
        // The null check lets the menu still open when no guide view was created.
        if (SettingsPrefs.isDrawerGuidePending(this.tabHost.context) && this.tabHost.drawerGuideView != null) {
            this.tabHost.drawerGuideView.setVisibility(View.GONE);
            SettingsPrefs.setDrawerGuideShown(this.tabHost.context);
        }
        this.tabHost.menuSpinner.showMenu(this.tabHost.menuSpinner);
    }
}
