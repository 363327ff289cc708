/*
 * Applies an internet mode chosen from a list preference by switching Wi-Fi and mobile data
 * through NetworkUtils. It then stores the raw choice under "config_internet".
 */
package com.oplus.kidzone;

import android.content.SharedPreferences;
import android.preference.Preference;

final class InternetModeListener implements Preference.OnPreferenceChangeListener {
    final KidzoneConfigActivity activity;
    final SharedPreferences preferences;

    InternetModeListener(KidzoneConfigActivity kidzoneConfigActivity, SharedPreferences sharedPreferences) {
        this.activity = kidzoneConfigActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The value arrives as a String; a non-numeric one throws NumberFormatException before
        // anything is stored. Mode 0 turns both off, 1 turns both on, and 2 keeps Wi-Fi only.
        switch (Integer.parseInt((String) obj)) {
            case 0:
                NetworkUtils.setWifiEnabled(this.activity, false);
                NetworkUtils.setMobileData(this.activity, false);
                break;
            case 1:
                NetworkUtils.setWifiEnabled(this.activity, true);
                NetworkUtils.setMobileData(this.activity, true);
                break;
            case 2:
                NetworkUtils.setWifiEnabled(this.activity, true);
                NetworkUtils.setMobileData(this.activity, false);
                break;
            // Any other number changes no radio but is still saved below.
            default:
                break;
        }
        this.preferences.edit().putString("config_internet", (String) obj).commit();
        // Returning true lets the preference accept the new value.
        return true;
    }
}
