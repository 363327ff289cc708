/*
 * Records the click and lets the settings screen run its theme-store step. Only then does it start
 * KKStoreTabHostActivity, passing false as the flag, and it returns false.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.theme.store.KKStoreTabHostActivity;

final class KKStoreClickListener implements Preference.OnPreferenceClickListener {
    KKStoreClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        LauncherSetting.onThemeStoreClick(setting);
        KKStoreTabHostActivity.start(setting, false);
        return false;
    }
}
