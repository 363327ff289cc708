/*
 * Opens DrawerPrefActivity from the application context on click and returns true, marking the
 * click handled so no default preference action follows.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class DrawerPrefClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerPrefClickListener(LauncherSetting launcherSetting) {
        setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPrefActivity.start(setting.getApplicationContext());
        return true;
    }
}
