package com.oplus.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Opens the preference screen given to its constructor whenever its preference is clicked, after
 * recording the click. It returns false, so the preference framework does not treat the click as
 * consumed.
 */
final class FolderScreenClickListener implements Preference.OnPreferenceClickListener {
    FolderScreenClickListener(LauncherSetting setting,PreferenceScreen screen){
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
