/*
 * Reacts to the charging switch being toggled by storing the new enabled flag and then starting or
 * stopping the shared charging manager to match.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.charging.manager.ChargingManager;
import com.charging.model.ChargingSettings;

final class ChargingSwitchListener implements Preference.OnPreferenceChangeListener {
    final MorePreFragment fragment;

    ChargingSwitchListener(MorePreFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is cast to Boolean, and the flag is saved before the manager is started or
        // stopped.
        if (((Boolean) newValue).booleanValue()) {
            ChargingSettings.setChargingEnabled(fragment.mContext, true);
            ChargingManager.getInstance(fragment.mContext).start();
        } else {
            ChargingSettings.setChargingEnabled(fragment.mContext, false);
            ChargingManager.getInstance(fragment.mContext).stop();
        }
        // Returning true lets the preference keep the new value.
        return true;
    }
}
