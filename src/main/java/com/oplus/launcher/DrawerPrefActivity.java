package com.oplus.launcher;

import android.content.Context;

import com.oplus.launcher.setting.pref.SettingsActivity;

/**
 * The drawer settings: the settings screen opened at its drawer page.
 */
public final class DrawerPrefActivity {

    private DrawerPrefActivity() {
    }

    public static void start(Context context) {
        SettingsActivity.start(context, "Draw");
    }
}
