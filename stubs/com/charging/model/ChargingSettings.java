// Stand-in for the charging SDK's settings (com.charging.model): whether its charging screen is on.
package com.charging.model;

import android.content.Context;

/**
 * The charging screen's on/off switch, kept in the SDK's preferences.
 */
public final class ChargingSettings {

    static final String PREFS = "charging_sdk";

    private ChargingSettings() {
    }

    public static void setChargingEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("charging_enabled", enabled).apply();
    }
}
