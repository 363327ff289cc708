/*
 * Reports a preference click to LauncherSetting and then sets up the PreferenceScreen this
 * listener was built with.
 */
package com.oplus.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class AdvancedScreenClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;
    final PreferenceScreen preferenceScreen;

    AdvancedScreenClickListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen1) {
        this.setting = launcherSetting;
        this.preferenceScreen = preferenceScreen1;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.setUpPreferenceScreen(this.preferenceScreen);
        // A false result marks the click as not handled, so the preference goes on with its own
        // default click handling once the screen is prepared.
        return false;
    }
}
