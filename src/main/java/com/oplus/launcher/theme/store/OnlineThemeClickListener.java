/*
 * Confirm-button handler that starts a theme download through ThemeOnlineView.startDownload, using
 * the package and name captured at construction. It then closes the dialog that asked for the
 * confirmation.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class OnlineThemeClickListener implements View.OnClickListener {
    /**
     * 被确认的主题的package name
     */
    final String packageName;
    /**
     * 被确认的主题的name
     */
    final String themeName;
    final ThemeOnlineView onlineView;
    final DialogBuilder dialog;

    OnlineThemeClickListener(final ThemeOnlineView themeOnlineView, final String pkgName, final String name, final DialogBuilder dialog1) {
        this.onlineView = themeOnlineView;
        this.packageName = pkgName;
        this.themeName = name;
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(final View arg0) {
        onlineView.startDownload(this.packageName, this.themeName);
        this.dialog.dismiss();
    }
}
