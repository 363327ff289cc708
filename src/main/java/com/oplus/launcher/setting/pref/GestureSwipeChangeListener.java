/*
 * Change listener for the gesture mode list preference on CommonPrefActivity. It parses the new
 * string value as an int. When that differs from SettingsPrefs.getGestureMode, it updates the
 * pref_guesture_swipe_up string. It then saves the mode through LauncherSetting.setGestureMode and
 * accepts the change.
 */
package com.oplus.launcher.setting.pref;

import android.preference.Preference;

import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class GestureSwipeChangeListener implements Preference.OnPreferenceChangeListener {
    final CommonPrefActivity activity;

    GestureSwipeChangeListener(CommonPrefActivity commonPrefActivity) {
        this.activity = commonPrefActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        LauncherSetting.logPreferenceChange(preference, obj);
        // A value that is not an integer string makes parseInt throw NumberFormatException.
        int parseInt = Integer.parseInt((String) obj);
        if (SettingsPrefs.getGestureMode(this.activity) != parseInt) {
            // Example: moving from mode 0 to 3 stores "13". Moving from 2 to 1 resets the gesture
            // state and stores "8". Any other new mode only resets the state. Picking the current
            // mode skips all of this.
            if (parseInt == 2 || parseInt == 4 || parseInt == 3) {
                SettingsPrefs.setPrefString(this.activity, "pref_guesture_swipe_up", "13");
            } else {
                Launcher.resetGestureState();
                if (parseInt == 1 || parseInt == 0) {
                    SettingsPrefs.setPrefString(this.activity, "pref_guesture_swipe_up", "8");
                }
            }
        }
        LauncherSetting.setGestureMode(this.activity, parseInt);
        return true;
    }
}
