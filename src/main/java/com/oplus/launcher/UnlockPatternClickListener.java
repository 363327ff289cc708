/*
 * Routes a click either to pattern setup or to unlocking with the saved pattern. With no stored
 * pattern, the settings screen starts setup; otherwise the unlock activity is started for a
 * result.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class UnlockPatternClickListener implements Preference.OnPreferenceClickListener {
    UnlockPatternClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        String patternPwd = SettingsPrefs.getPatternPassword(setting);
        // An empty string counts as no pattern, the same as null, so both lead to setup rather
        // than an unlock attempt.
        if (patternPwd == null || patternPwd.isEmpty()) {
            LauncherSetting.setupPattern(setting);
        } else {
            // 1102: request code for unlocking with the saved pattern
            UnlockPatternActivity.startForResult(setting, 1102,
                    null, null);
        }
        return false;
    }
}
