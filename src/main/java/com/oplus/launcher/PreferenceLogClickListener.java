/*
 * Reports a preference click to LauncherSetting, then returns false so the preference's own click
 * handling goes on.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class PreferenceLogClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settingsActivity;

    PreferenceLogClickListener(LauncherSetting launcherSetting) {
        this.settingsActivity = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        // Any exception from reading the key is caught and ignored.
        try {
            preference.getKey();
        } catch (Exception e) {
        }
        return false;
    }
}
