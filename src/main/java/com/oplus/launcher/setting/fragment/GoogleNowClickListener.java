/*
 * Handles a click on the sidebar Google Now checkbox. It broadcasts the box's current state to the
 * launcher and, when the box is checked, enables the setting and applies it. The checkbox is
 * passed in separately from the clicked preference.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class GoogleNowClickListener implements Preference.OnPreferenceClickListener {
    final SidebarInLauncherPreFragment fragment;
    final CheckBoxPreference preference;

    GoogleNowClickListener(SidebarInLauncherPreFragment fragment, CheckBoxPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    public final boolean onPreferenceClick(Preference clickedPreference) {
        LauncherSetting.onPreferenceClicked(clickedPreference);
        Intent intent = new Intent("com.oplus.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW");
        // The broadcast carries the state under extra_boolean in both cases, so receivers hear
        // about disabling as well as enabling.
        intent.putExtra("extra_boolean", this.preference.isChecked());
        fragment.getActivity().sendBroadcast(intent);
        if (this.preference.isChecked()) {
            SettingsPrefs.enableSidebarGoogleNow(this.fragment.mContext);
            // When the box is checked, the result of applying the setting becomes the click's
            // return value; otherwise the method returns false.
            return LauncherSetting.applySidebarGoogleNow(this.fragment.mContext, this.preference);
        }
        return false;
    }
}
