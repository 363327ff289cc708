/*
 * Runnable that saves the activity's chosen theme name and package to SettingsPrefs, then applies
 * that package's wallpaper, so the preferences are written before the wallpaper step.
 */
package com.oplus.launcher.theme;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ThemeApplyTask implements Runnable {
    final IconThemeApplyActivity activity;

    ThemeApplyTask(IconThemeApplyActivity iconThemeApplyActivity) {
        this.activity = iconThemeApplyActivity;
    }

    @Override
    public final void run() {
        SettingsPrefs.setIconThemeName(this.activity, this.activity.appName);
        SettingsPrefs.setIconThemePackage(this.activity, this.activity.packageName);
        IconThemeApplyActivity.applyThemeWallpaper(this.activity, this.activity.packageName);
    }
}
