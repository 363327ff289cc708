/*
 * Watches the brightness settings and, on each change, rereads the screen brightness and hands it
 * to the owning bar, which picks the matching icon.
 */
package com.oplus.slidingmenu;

import android.database.ContentObserver;
import android.os.Handler;

import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Slog;

final class BrightnessObserver extends ContentObserver {
    final ShortcutBarView owner;

    BrightnessObserver(ShortcutBarView owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        try {
            Slog.log("brightness", "brightness6_1: " + LauncherUtils.getScreenBrightness(owner.context));
            // The brightness is read again here instead of reusing the logged value; any failure
            // is only logged, and the icon stays as it was.
            owner.applyBrightness(LauncherUtils.getScreenBrightness(owner.context));
        } catch (Exception ex) {
            Slog.log("brightness", "brightness6_2");
        }
    }
}
