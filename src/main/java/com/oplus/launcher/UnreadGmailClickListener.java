/*
 * Handles clicks on the unread-Gmail preference. When the box is checked at click time, it
 * unchecks it again and opens the notification-app chooser, passing the saved choice for the
 * unread-Gmail key.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.hide.ChoseNotificationAppActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class UnreadGmailClickListener implements Preference.OnPreferenceClickListener {
    UnreadGmailClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        // The box is reset to unchecked before the chooser opens. When it is already unchecked,
        // the click is only recorded and nothing else happens.
        if (LauncherSetting.unreadGmailPref.isChecked()) {
            LauncherSetting.unreadGmailPref.setChecked(false);
            ChoseNotificationAppActivity.start(setting,
                    SettingsPrefs.getNotificationAppPref(setting, "pref_more_unread_gmail_count_string"),
                    "pref_more_unread_gmail_count_string");
        }
        return false;
    }
}
