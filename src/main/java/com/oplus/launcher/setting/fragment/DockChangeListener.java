/*
 * Records a dock option change and, when the new value parses to 7 or more, resets a dock option
 * in SettingsPrefs with "0"; the new value is accepted either way.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DockChangeListener implements Preference.OnPreferenceChangeListener {
    final DockPreFragment fragment;

    DockChangeListener(DockPreFragment dockPreFragment) {
        this.fragment = dockPreFragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        SettingsActivity.trackPreferenceChange(preference, obj);
        // Example: "8" triggers the reset and "6" does not; a non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt((String) obj) >= 7) {
            SettingsPrefs.resetDockOption(this.fragment.mContext, "0");
        }
        return true;
    }
}
