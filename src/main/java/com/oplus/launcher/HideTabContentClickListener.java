/*
 * On click, hides the drawer guide view and marks the guide as shown in SettingsPrefs. It requires
 * the guide view to be non-null.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class HideTabContentClickListener implements View.OnClickListener {

    final AppsCustomizeTabHost tabHost;

    HideTabContentClickListener(AppsCustomizeTabHost tabHost2) {
        this.tabHost = tabHost2;
    }

    @Override
    public final void onClick(View v) {
    	tabHost.drawerGuideView.setVisibility(View.GONE);
        SettingsPrefs.setDrawerGuideShown(tabHost.context);
    }
}
