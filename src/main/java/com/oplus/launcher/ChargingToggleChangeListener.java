package com.oplus.launcher;

import android.preference.Preference;

import com.charging.manager.ChargingManager;
import com.charging.model.ChargingSettings;

final class ChargingToggleChangeListener implements Preference.OnPreferenceChangeListener {
    ChargingToggleChangeListener(LauncherSetting setting){
        this.setting = setting;
    }

    final LauncherSetting setting;
    /**
     * Called when a Preference has been changed by the user. This is called
     * before the state of the Preference is about to be updated and before
     * the state is persisted.
     *
     * @param preference The changed Preference.
     * @param newValue   The new value of the Preference.
     * @return True to update the state of the Preference with the new value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The unboxing cast assumes a Boolean value; anything else throws before any state
        // changes.
        if ((boolean) newValue) {
            // Each branch writes the stored flag and switches the manager together, so the two
            // agree; the manager gets the application context.
            ChargingSettings.setChargingEnabled(setting, true);
            ChargingManager.getInstance(setting.getApplicationContext()).enable();
        } else {
            ChargingSettings.setChargingEnabled(setting, false);
            ChargingManager.getInstance(setting.getApplicationContext()).disable();
        }
        return true;
    }
}
