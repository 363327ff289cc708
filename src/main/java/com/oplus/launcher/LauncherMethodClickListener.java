/*
 * After recording the click, delegates the rest to the settings screen's handleClick method. It
 * returns false, so the click is not treated as consumed.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class LauncherMethodClickListener implements Preference.OnPreferenceClickListener {
    LauncherMethodClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        setting.handleClick();
        return false;
    }
}
