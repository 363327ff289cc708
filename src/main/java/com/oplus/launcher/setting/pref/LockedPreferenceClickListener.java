/*
 * Wraps a preference-click listener: each click is first reported to
 * SettingsActivity.onPreferenceAction. A key that LauncherUtils.isLocked marks as locked yields
 * false, while an unlocked key returns the wrapped listener's result, or true when there is none.
 */
package com.oplus.launcher.setting.pref;

import android.content.Context;
import android.preference.Preference;

import com.oplus.launcher.util.LauncherUtils;

final class LockedPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final Context context;
    final Preference.OnPreferenceClickListener listener;

    LockedPreferenceClickListener(Context context, Preference.OnPreferenceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final boolean onPreferenceClick(Preference preference) {
        String settingId;
        boolean result = true;
        // Reported before the lock check, so clicks on locked rows are counted too.
        SettingsActivity.onPreferenceAction(preference);
        settingId = preference.getKey();
        // A locked setting ignores the click.
        if(LauncherUtils.isLocked(this.context, settingId)) {
            result = false;
        }
        else if(this.listener != null) {
            return this.listener.onPreferenceClick(preference);
        }

        return result;
    }
}
