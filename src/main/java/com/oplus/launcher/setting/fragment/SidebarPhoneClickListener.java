package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SidebarPhoneClickListener implements Preference.OnPreferenceClickListener {
    final SidebarPreFragment fragment;

    SidebarPhoneClickListener(SidebarPreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the picker for the phone slot, seeded with its saved item, then marks the list to
     * refresh on return. The same key is used for both reading and picking.
     */
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);
        LauncherSetting.pickSidebarItem(fragment.getActivity(),
                SettingsPrefs.getSidebarItem(fragment.mContext, "pref_sidebar_phone"), "pref_sidebar_phone");
        SidebarPreFragment.markChanged(fragment);
        return false;
    }
}
