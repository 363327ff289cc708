/*
 * Click handler that asks ThemeTabActivity to select page 0, whatever view was clicked.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class OnlineThemesTabClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        activity.selectPage(0);
    }

    final ThemeTabActivity activity;

    OnlineThemesTabClickListener(final ThemeTabActivity themeTabActivity) {
        this.activity = themeTabActivity;
    }
}
