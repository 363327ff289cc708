/*
 * Applies an installed theme in two phases through ThemeInstalledView's handler. While
 * setWallpaperFromPackage returns true, the runnable sets skipWallpaper and re-posts itself every
 * 500 ms. Once it returns false, it broadcasts the theme change, updates the stored layout style,
 * title and package, and moves the applied marker in the shared themes list. It then dismisses the
 * progress. It reads and writes the view's currentPackage, positionByPackage and themes.
 */
package com.oplus.launcher.theme.store;

import android.content.Intent;
import android.text.TextUtils;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.model.WallpaperData;

/**
 * 应用主题
 */
final class ApplyThemeRunnable implements Runnable {
    final ThemeInstalledView installedView;
    final int position;

    ApplyThemeRunnable(final ThemeInstalledView themeInstalledView, final int pos) {
        this.installedView = themeInstalledView;
        this.position = pos;
    }

    @Override
    public final void run() {
        WallpaperData themeData = (WallpaperData) this.installedView.themes.get(this.position);
        // The same instance is re-posted and reads themes.get(position) again on each run, so
        // position must still point at the same entry when it runs again.
        if (this.installedView.setWallpaperFromPackage(themeData.url)) {
            this.installedView.skipWallpaper = true;
            this.installedView.handler.postDelayed(this, 500L);
            return;
        }
        this.installedView.skipWallpaper = false;
        try {
            // With no currentPackage, only an analytics event is sent, and no broadcast, prefs or
            // markers change.
            if (installedView.currentPackage == null) {
                StatsReporter.reportEventType(this.installedView.context, "ThemeStore", "applyTheme_mApplyThemePkg_is_null");
            }
            if (installedView.currentPackage != null) {
                boolean equals = !this.installedView.currentPackage.equals(themeData.url);
                if (equals) { // 避免频繁地刷新桌面
                    Intent intent = new Intent("com.oplus.launcher.ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_PKG", themeData.url);
                    intent.putExtra("EXTRA_THEME_NAME", themeData.title);

                    this.installedView.context.sendBroadcast(intent);
                    if (TextUtils.equals("com.oplus.launcher.androidN_1", themeData.url)) { // 如果设置的是N 1 主题，就切换N1类型 。
                        SettingsPrefs.setLayoutStyle(installedView.context, "clip");
                    } else if (TextUtils.equals(SettingsPrefs.getAppliedThemePackage(installedView.context), "com.oplus.launcher.androidN_1")
                            && TextUtils.equals(SettingsPrefs.getLayoutStyle(installedView.context), "clip")) { // 如果是从N 1 切到其他主题，切回line.
                        SettingsPrefs.setLayoutStyle(installedView.context, "line");
                    }
                    SettingsPrefs.setAppliedThemeTitle(installedView.context, themeData.title);
                    SettingsPrefs.setAppliedThemePackage(installedView.context, themeData.url);
                }
                // The previously applied entry is found through positionByPackage, and index 1 is
                // used when that package is not mapped. Example: moving from an unmapped package
                // to entry 3 clears downloaded on entry 1 and sets it on entry 3.
                Integer currentPosition = (Integer) this.installedView.positionByPackage.get(this.installedView.currentPackage);
                int idx = currentPosition != null ? currentPosition : 1;
                ((WallpaperData) this.installedView.themes.get(idx)).downloaded = false;
                this.installedView.currentPackage = themeData.url;
                themeData.downloaded = true;
            }
        } catch (Exception e) {
            // Any exception in the broadcast or prefs steps is only reported, and the progress is
            // still dismissed below.
            StatsReporter.reportEventType(this.installedView.context, "ThemeStore", "applyTheme_run_ex");
        }
        this.installedView.dismissProgress();
    }
}
