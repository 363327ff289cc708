package com.oplus.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.launcher.util.LauncherUtils;

final class ThemeChangeReceiver extends BroadcastReceiver {
    final ThemeTabActivity activity;

    ThemeChangeReceiver(final ThemeTabActivity themeTabActivity) {
        this.activity = themeTabActivity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String packageName = intent.getDataString();
        String action = intent.getAction();
        // The store's own broadcasts refresh both tabs, with pendingRefresh true only for the
        // duration of the refresh.
        if (TextUtils.equals(action, ThemeOnlineView.uninstalledThemeAction)
                || TextUtils.equals(action, ThemeInstalledView.installedAction)) {
            this.activity.pendingRefresh = true;
            this.activity.onlineView.refresh(ThemeTabActivity.testModeEnabled);
            this.activity.installedView.refresh(ThemeTabActivity.testModeEnabled);
            this.activity.pendingRefresh = false;
        } else {
            // A theme package in the data, or an installed com.oplus.launcher.themes package, only
            // sets pendingRefresh. In that case testModeAction is not handled. Only a test mode
            // broadcast refreshes both tabs with true and sets testModeEnabled.
            if ((packageName != null && packageName.startsWith("package:com.oplus.launcher.theme"))
                    || LauncherUtils.hasThemePackage(context, "com.oplus.launcher.themes")) {
                this.activity.pendingRefresh = true;
            } else if (TextUtils.equals(action, ThemeOnlineView.testModeAction)) {
                this.activity.installedView.refresh(true);
                this.activity.onlineView.refresh(true);
                ThemeTabActivity.testModeEnabled = true;
            }
        }
    }
}
