/*
 * Broadcast receiver owned by SettingsActivity that refreshes the activity's adBanner through
 * AdBannerHelper on each broadcast it gets, and does nothing while adBanner is null.
 */
package com.oplus.launcher.setting.pref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.ad.banner.AdBannerHelper;

final class SettingsStateReceiver extends BroadcastReceiver {
    final SettingsActivity activity;

    SettingsStateReceiver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.activity.adBanner != null) {
            AdBannerHelper.refreshBanner(this.activity, this.activity.adBanner);
        }
    }
}
