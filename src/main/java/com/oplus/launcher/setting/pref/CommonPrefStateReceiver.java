/*
 * Broadcast receiver owned by CommonPrefActivity. On each broadcast it gets, it re-reads the lock
 * desktop setting from SettingsPrefs with the application context and sets lockDesktopPref to
 * match, skipping the update while that preference is null.
 */
package com.oplus.launcher.setting.pref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class CommonPrefStateReceiver extends BroadcastReceiver {
    final CommonPrefActivity activity;

    CommonPrefStateReceiver(CommonPrefActivity commonPrefActivity) {
        this.activity = commonPrefActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.activity.lockDesktopPref != null) {
            this.activity.lockDesktopPref.setChecked(SettingsPrefs.isLockDesktopEnabled(this.activity.getApplicationContext()));
        }
    }
}
