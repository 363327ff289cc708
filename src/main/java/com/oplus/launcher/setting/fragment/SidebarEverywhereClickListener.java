/*
 * On a click, reports both the clicked preference and the screen given at construction, so the
 * click is recorded for the item and for its screen; it does nothing else.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.oplus.launcher.LauncherSetting;

final class SidebarEverywhereClickListener implements Preference.OnPreferenceClickListener {
    final SidebarEverywherePrefFragment fragment;
    final PreferenceScreen screen;

    SidebarEverywhereClickListener(SidebarEverywherePrefFragment parent, PreferenceScreen screen) {
        this.fragment = parent;
        this.screen = screen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.onPreferenceClicked(screen);
        // Returning false leaves the preference's default click handling in place.
        return false;
    }
}
