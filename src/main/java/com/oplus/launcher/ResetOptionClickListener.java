/*
 * Records the click and calls resetOptions on the settings screen with false as the flag. It
 * returns false, so the click is not marked as handled.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class ResetOptionClickListener implements Preference.OnPreferenceClickListener {
    ResetOptionClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        LauncherSetting.resetOptions(setting, false);
        return false;
    }
}
