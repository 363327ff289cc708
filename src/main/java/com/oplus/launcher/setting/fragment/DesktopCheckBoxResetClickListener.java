/*
 * Records the click and, if the given checkbox is checked, clears the unlocked-session flag in
 * SettingsPrefs; an unchecked box changes nothing stored.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DesktopCheckBoxResetClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;
    final CheckBoxPreference preference;

    DesktopCheckBoxResetClickListener(DesktopPreFragment desktopPreFragment, CheckBoxPreference checkBoxPreference) {
        this.fragment = desktopPreFragment;
        this.preference = checkBoxPreference;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The checkbox passed to the constructor is tested, not the clicked argument.
        if (this.preference.isChecked()) {
            SettingsPrefs.setUnlockedSession(this.fragment.getActivity(), false);
        }
        // Returning false lets default click handling go ahead.
        return false;
    }
}
