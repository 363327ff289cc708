/*
 * Wraps a preference-change listener so that every change is first reported to
 * SettingsActivity.onPreferenceAction and then refused when LauncherUtils.isLocked reports the
 * preference key as locked. For an unlocked key the wrapped listener decides, and with no wrapped
 * listener the change is accepted.
 */
package com.oplus.launcher.setting.pref;

import android.content.Context;
import android.preference.Preference;

import com.oplus.launcher.util.LauncherUtils;

final class LockedPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final Context context;
    final Preference.OnPreferenceChangeListener listener;

    LockedPreferenceChangeListener(Context context, Preference.OnPreferenceChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        String settingId;
        boolean result = true;
        // Runs before the lock check, so changes to locked preferences are still reported.
        SettingsActivity.onPreferenceAction(preference);
        settingId = preference.getKey();
        // A locked setting rejects the change.
        if(LauncherUtils.isLocked(this.context, settingId)) {
            result = false;
        }
        else if(this.listener != null) {
            return this.listener.onPreferenceChange(preference, newValue);
        }

        return result;
    }
}
