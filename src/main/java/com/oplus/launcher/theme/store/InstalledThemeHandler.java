/*
 * Handler bound to a ThemeInstalledView whose handleMessage only passes each message to the base
 * Handler, so messages trigger no action here.
 */
package com.oplus.launcher.theme.store;

import android.os.Handler;
import android.os.Message;

final class InstalledThemeHandler extends Handler {
    final ThemeInstalledView view;

    InstalledThemeHandler(ThemeInstalledView themeInstalledView) {
        this.view = themeInstalledView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
