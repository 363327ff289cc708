/*
 * Filters broadcasts down to one sidebar-change action and reads its boolean extra, which defaults
 * to false; a null intent or any other action is ignored. Whether a LauncherSetting is attached
 * decides whether stored options or on-screen preferences are touched.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Keeps the settings screen's Google Now preferences in step when the sidebar changes that option;
 * the launcher's receiver, without a settings screen (null), keeps the stored options in step.
 */
final class GoogleNowReceiver extends BroadcastReceiver {
    final LauncherSetting setting;

    GoogleNowReceiver(LauncherSetting launcherSetting) {
        setting = launcherSetting;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.oplus.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW")) {
                boolean disableNow = intent.getBooleanExtra("extra_boolean", false);
                // With no settings screen only a true value does anything: it updates the stored
                // option and applies it with no screen passed; false is ignored.
                if (this.setting == null) {
                    if (disableNow) {
                        SettingsPrefs.enableSidebarGoogleNow(context);
                        LauncherSetting.applySidebarGoogleNow(context, null);
                    }
                    return;
                }
                if (this.setting.googleNowPref != null) {
                    // The first preference mirrors the value, and shouldCommit is called after
                    // each setChecked.
                    this.setting.googleNowPref.setChecked(disableNow);
                    this.setting.googleNowPref.shouldCommit();
                }
                // When the value is true the second preference is unchecked; a false value leaves
                // it as it is.
                if (disableNow && this.setting.googleNowConflictPref != null) {
                    this.setting.googleNowConflictPref.setChecked(false);
                    this.setting.googleNowConflictPref.shouldCommit();
                }
            }
        }
    }
}
