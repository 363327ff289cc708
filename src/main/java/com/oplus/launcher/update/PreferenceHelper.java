package com.oplus.launcher.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The preferences the update check, the pushed notices and the information centre keep their
 * state in (the app's default preferences).
 */
public final class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context.getApplicationContext());
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
