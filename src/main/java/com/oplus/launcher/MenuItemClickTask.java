package com.oplus.launcher;

import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.pref.DesktopScreenManagementPrefActivity;
import com.oplus.launcher.theme.store.config.ThemeConfigService;
import com.oplus.launcher.util.LauncherActions;
import com.oplus.launcher.util.LauncherUtils;

/**
 * Runs the action for the tapped menu entry, reports it, then hides the menu.
 */
final class MenuItemClickTask implements Runnable {
    final Launcher launcher;
    final View view;

    MenuItemClickTask(Launcher launcher, View view) {
        this.launcher = launcher;
        this.view = view;
    }

    @Override
    public final void run() {
        // Edit mode must be prepared before it is started.
        if (this.view.getId() == R.id.menu_app_layout1) {
            Launcher.prepareEditMode();
            this.launcher.startEditMode();
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Launcher_Menu", "Edit");
        } else if (this.view.getId() == R.id.menu_app_layout2) {
            this.launcher.openWallpaperPicker();
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Launcher_Menu", "Wallpaper");
        } else if (this.view.getId() == R.id.menu_app_layout3) {
            Launcher.openThemeStore(this.launcher);
            // Opening the theme store clears the new-theme flag.
            ThemeConfigService.setNewThemeFlag(this.launcher, false);
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Launcher_Menu", "Theme");
        } else if (this.view.getId() == R.id.menu_app_layout4) {
            DesktopScreenManagementPrefActivity.launch(this.launcher);
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Launcher_Menu", "ScreenManage");
        } else if (this.view.getId() == R.id.menu_app_layout5) {
            // This entry only reports the event and opens nothing.
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Launcher_Menu", "Rate");
        } else if (this.view.getId() == R.id.menu_app_layout6) {
            LauncherActions.openSettings(this.launcher);
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Launcher_Menu", "Sys Setting");
        } else if (this.view.getId() == R.id.menu_app_layout7) {
            this.launcher.openLauncherSettings();
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Launcher_Menu", "KK Setting");
        } else if (this.view.getId() == R.id.menu_app_layout8) {
            LauncherUtils.openAppStore(this.launcher, "com.launcher.nicelauncher.prime");
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "Prime", "clickPrimeInMenuGotoStore");
        }
        // The menu is closed after any entry, including ids that match none of the branches above.
        if (this.launcher.menuShowing) {
            // Visibility 8 is GONE, so the menu and its mask take no layout space.
            this.launcher.menuLayout.setVisibility(View.GONE);
            this.launcher.menuMask.setVisibility(View.GONE);
            this.launcher.menuShowing = false;
        }
    }
}
