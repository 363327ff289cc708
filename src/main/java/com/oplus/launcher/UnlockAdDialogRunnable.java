/*
 * Runs one second after the unlock-screen ad action arrives and preloads the clear-ad dialog's ad,
 * but only if the launcher is not paused and either has window focus or the version service does
 * not require focus for this popup.
 */
package com.oplus.launcher;

import com.lib.ch.ChargingVersionService;
import com.oplus.kkwidget.ClearAdDialogActivity;

final class UnlockAdDialogRunnable implements Runnable
{
	final LauncherActionReceiver receiver;

    UnlockAdDialogRunnable(final LauncherActionReceiver launcherActionReceiver) {
        this.receiver = launcherActionReceiver;
    }

    @Override
    public final void run() {
        if (!receiver.launcher.paused) {
            if (receiver.launcher.windowFocused || !ChargingVersionService.isPopupEnterWhenFocus(receiver.launcher)) {
                ClearAdDialogActivity.preloadAd(receiver.launcher);
            }
        }
    }
}
