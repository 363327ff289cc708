/*
 * Click listener on CommonPrefActivity that logs the click and reads the stored lock pattern from
 * SettingsPrefs. With no pattern (null or empty) it starts pattern setup through LauncherSetting;
 * otherwise it starts UnlockPatternActivity for a result under request code 1102.
 */
package com.oplus.launcher.setting.pref;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class UnlockPatternClickListener implements Preference.OnPreferenceClickListener {
    final CommonPrefActivity activity;

    UnlockPatternClickListener(CommonPrefActivity commonPrefActivity) {
        this.activity = commonPrefActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceClick(preference);
        String lockPattern = SettingsPrefs.getLockPattern(this.activity);
        if (lockPattern == null || lockPattern.isEmpty()) {
            LauncherSetting.setUpLockPattern(this.activity);
        } else {
            UnlockPatternActivity.startForResult(this.activity, 1102, null, null);
        }
        // Returning false leaves the click unmarked as handled.
        return false;
    }
}
