/*
 * Handles a choice in the action menu of one installed theme by matching the clicked row's tag,
 * case-insensitively, against the apply, share, rate and uninstall strings. Apply goes through
 * ThemeInstalledView.applyThemeAt, and share and rate hand the file name or package to
 * LauncherUtils. Uninstall either removes an installed package or deletes the theme's local files.
 * Each matched branch reports an analytics event, and the menu dialog is dismissed after every
 * click, including one whose tag matches nothing.
 */
package com.oplus.launcher.theme.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.dialog.ListDialog;
import com.oplus.launcher.theme.store.model.WallpaperData;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Paths;

import java.io.File;

/**
 * 主题操作菜单中某项被点击时的回调
 */
final class InstalledItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 主题在列表中的位置(从0开始)
     */
    final int position;
    /**
     * 主题的文件名
     */
    final String themeFileName;
    /**
     * 主题的package name
     */
    final String themePackage;
    final ListDialog themeList;
    final ThemeInstalledView installedView;

    InstalledItemClickListener(final ThemeInstalledView themeInstalledView, final int pos, final String fileName, final String pkg, final ListDialog dialog) {
        this.installedView = themeInstalledView;
        this.position = pos;
        this.themeFileName = fileName;
        this.themePackage = pkg;
        this.themeList = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int pos, final long id) {
        // The row's tag must be non-null. The checks are separate ifs, so a tag equal to several
        // strings runs every matching branch.
        String tag = view.getTag().toString();
        if (tag.equalsIgnoreCase(this.installedView.context.getString(R.string.theme_apply))) {
            this.installedView.applyThemeAt(this.position);
            StatsReporter.reportEventType(this.installedView.context, "ThemeStore", "applyTheme");
        }
        if (tag.equalsIgnoreCase(this.installedView.context.getString(R.string.theme_share))) {
            LauncherUtils.shareTheme(this.installedView.context, this.themeFileName, this.themePackage);
            StatsReporter.reportEventType(this.installedView.context, "ThemeStore", "share");
        }
        if (tag.equalsIgnoreCase(this.installedView.context.getString(R.string.theme_rate))) {
            LauncherUtils.rateTheme(this.installedView.context, this.themePackage);
            StatsReporter.reportEventType(this.installedView.context, "ThemeStore", "rate");
        }
        if (tag.equalsIgnoreCase(this.installedView.context.getString(R.string.theme_uninstall))) {
            // If the theme being removed is the applied one, the entry at index 1 is applied
            // before the removal.
            if (TextUtils.equals(this.installedView.currentPackage, this.themePackage)) {
                this.installedView.applyThemeAt(1);
            }
            if (LauncherUtils.isThemeInstalled(this.installedView.context, this.themePackage)) {
                LauncherUtils.uninstallTheme(this.installedView.context, this.themePackage);
            } else { // 未安装的主题, 删除文件即可
                // The built-in check uses the url of the entry at position, not themePackage.
                String currPkg = ((WallpaperData) installedView.themes.get(this.position)).url;
                // 自身携带的主题不允许删除
                if (!(TextUtils.equals("native", currPkg)
                        || TextUtils.equals("com.oplus.launcher.androidL", currPkg)
                        || TextUtils.equals("com.oplus.launcher.androidN_1", currPkg)
                        || TextUtils.equals("com.oplus.launcher.androidS8", currPkg)
                        || TextUtils.equals("com.oplus.launcher.androidS8.unity", currPkg)
                        || TextUtils.equals("com.oplus.launcher.colortheme", currPkg))) {
                    // Only urls longer than 22 characters get their files removed. The file path
                    // is the entry's path directly followed by themeFileName.
                    if (currPkg.length() > 22) {
                        File file = new File(((WallpaperData) installedView.themes.get(this.position)).path + themeFileName);
                        if (file.exists()) {
                            Paths.deleteDirectory(file.getPath());
                            // After deleting, the list is refreshed and uninstalledThemeAction is broadcast,
                            // which makes ThemeChangeReceiver refresh both tabs.
                            installedView.refresh(false);
                            Intent intent = new Intent();
                            intent.setAction(ThemeOnlineView.uninstalledThemeAction);
                            this.installedView.context.sendBroadcast(intent);
                        }
                    }
                }
            }
            // The uninstall event is reported even when nothing was removed, for example for a
            // built-in theme.
            StatsReporter.reportEventType(this.installedView.context, "ThemeStore", "uninstall");
        }
        this.themeList.dismiss();
    }
}
