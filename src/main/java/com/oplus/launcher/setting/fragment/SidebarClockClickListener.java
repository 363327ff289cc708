package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SidebarClockClickListener implements Preference.OnPreferenceClickListener {
    final SidebarPreFragment fragment;

    SidebarClockClickListener(SidebarPreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the picker for the clock slot with its saved item, then marks the list to refresh on return. The read
     * and the pick share one key string.
     */
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);
        LauncherSetting.pickSidebarItem(fragment.getActivity(),
                SettingsPrefs.getSidebarItem(fragment.mContext, "pref_sidebar_clock"), "pref_sidebar_clock");
        SidebarPreFragment.markChanged(fragment);
        return false;
    }
}
