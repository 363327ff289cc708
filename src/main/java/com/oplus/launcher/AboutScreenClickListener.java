/*
 * Handles a preference click by reporting it to LauncherSetting, then setting up the
 * PreferenceScreen captured at construction.
 */
package com.oplus.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class AboutScreenClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;
    final PreferenceScreen preferenceScreen;

    AboutScreenClickListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen1) {
        setting = launcherSetting;
        preferenceScreen = preferenceScreen1;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.setUpPreferenceScreen(this.preferenceScreen);
        // Returning false leaves the click unhandled, so the preference's default click behaviour
        // still runs after the screen has been set up.
        return false;
    }
}
