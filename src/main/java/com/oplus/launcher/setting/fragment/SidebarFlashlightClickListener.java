package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SidebarFlashlightClickListener implements Preference.OnPreferenceClickListener {
    final SidebarPreFragment fragment;

    SidebarFlashlightClickListener(SidebarPreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the picker for the flashlight slot with its saved item, then marks the list to
     * refresh on return. The key must match in both arguments.
     */
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);
        LauncherSetting.pickSidebarItem(fragment.getActivity(),
                SettingsPrefs.getSidebarItem(fragment.mContext, "pref_sidebar_flashlight"), "pref_sidebar_flashlight");
        SidebarPreFragment.markChanged(fragment);
        return false;
    }
}
