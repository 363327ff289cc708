/*
 * Saves a new time-limit choice under "config_time" with a synchronous commit.
 */
package com.oplus.kidzone;

import android.content.SharedPreferences;
import android.preference.Preference;

final class TimeConfigListener implements Preference.OnPreferenceChangeListener {
    final KidzoneConfigActivity activity;
    final SharedPreferences preferences;

    TimeConfigListener(KidzoneConfigActivity kidzoneConfigActivity, SharedPreferences sharedPreferences) {
        this.activity = kidzoneConfigActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The string is stored as given, with no check that it parses as a number.
        this.preferences.edit().putString("config_time", (String) obj).commit();
        return true;
    }
}
