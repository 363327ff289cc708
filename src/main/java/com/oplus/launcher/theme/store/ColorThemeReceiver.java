package com.oplus.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * The colour theme was configured: the installed tab marks the now current theme package and
 * reloads.
 */
final class ColorThemeReceiver extends BroadcastReceiver {
    final ThemeTabActivity activity;

    ColorThemeReceiver(ThemeTabActivity themeTabActivity) {
        this.activity = themeTabActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.installedView.setPackageName(SettingsPrefs.getThemePackageName(context));
        this.activity.installedView.refresh(ThemeTabActivity.testModeEnabled);
    }
}
