/*
 * Click handler that asks ThemeTabActivity to select page 1, whatever view was clicked.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class InstalledThemesTabClickListener implements View.OnClickListener {

    final ThemeTabActivity activity;

    InstalledThemesTabClickListener(final ThemeTabActivity themeTabActivity) {
        this.activity = themeTabActivity;
    }

    @Override
    public final void onClick(final View view) {
        activity.selectPage(1);
    }
}
