package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SidebarCalculatorClickListener implements Preference.OnPreferenceClickListener {
    final SidebarPreFragment fragment;

    SidebarCalculatorClickListener(SidebarPreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the picker for the calculator slot with its saved item, then marks the list to refresh on return. The
     * key must match in both calls.
     */
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);
        LauncherSetting.pickSidebarItem(fragment.getActivity(),
                SettingsPrefs.getSidebarItem(fragment.mContext, "pref_sidebar_calculator"), "pref_sidebar_calculator");
        SidebarPreFragment.markChanged(fragment);
        return false;
    }
}
