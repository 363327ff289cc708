/*
 * Handles clicks on the missed-call preference. When the box is checked at click time, it unchecks
 * it again and opens the notification-app chooser, passing the saved choice for the missed-call
 * key.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.hide.ChoseNotificationAppActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class MissedCallClickListener implements Preference.OnPreferenceClickListener {
    MissedCallClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        // The box is reset to unchecked before the chooser opens. When it is already unchecked,
        // the click is only recorded.
        if (LauncherSetting.missedCallPref.isChecked()) {
            LauncherSetting.missedCallPref.setChecked(false);
            ChoseNotificationAppActivity.start(setting,
                    SettingsPrefs.getNotificationAppPref(setting, "pref_more_missed_call_count_string"),
                    "pref_more_missed_call_count_string");
        }
        return false;
    }
}
