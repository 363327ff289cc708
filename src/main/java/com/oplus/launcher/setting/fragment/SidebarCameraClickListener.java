package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SidebarCameraClickListener implements Preference.OnPreferenceClickListener {
    final SidebarPreFragment fragment;

    SidebarCameraClickListener(SidebarPreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the picker for the camera slot with its saved item, then marks the list to refresh on return. Both
     * calls use the same key string.
     */
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);

        LauncherSetting.pickSidebarItem(fragment.getActivity(),
                SettingsPrefs.getSidebarItem(fragment.mContext, "pref_sidebar_camera"), "pref_sidebar_camera");
        SidebarPreFragment.markChanged(fragment);

        return false;
    }
}
