/*
 * Opens the preference screen supplied at construction whenever its preference is clicked, after
 * first recording the click. It returns false, so the preference framework does not treat the
 * click as consumed.
 */
package com.oplus.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class DrawerScreenClickListener implements Preference.OnPreferenceClickListener {
    DrawerScreenClickListener(LauncherSetting setting,PreferenceScreen screen){
        this.setting = setting;
        this.screen = screen;
    }
    final LauncherSetting setting;
    final PreferenceScreen screen;
    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.openPreferenceScreen(screen);
        return false;
    }
}
