/*
 * Copies a checkbox preference's checked state into SettingsPrefs through setCheckBoxOption on
 * every click, without recording the click.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DesktopCheckBoxClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;
    final CheckBoxPreference preference;

    DesktopCheckBoxClickListener(DesktopPreFragment desktopPreFragment, CheckBoxPreference checkBoxPreference) {
        this.fragment = desktopPreFragment;
        this.preference = checkBoxPreference;
    }

    /**
     * This reads the field set by the constructor, not the clicked argument whose name hides it;
     * both branches return false, so the click stays unconsumed.
     */
    public final boolean onPreferenceClick(Preference preference) {
        if (this.preference.isChecked()) {
            SettingsPrefs.setCheckBoxOption(this.fragment.getActivity(), true);
            return false;
        }
        SettingsPrefs.setCheckBoxOption(this.fragment.getActivity(), false);
        return false;
    }
}
