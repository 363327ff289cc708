/*
 * A second after the overlay is hidden, switches the toucher back off if it was off before the
 * side-swipe demo began.
 */
package com.oplus.blurfilter;

import com.oplus.launcher.LauncherSetting;

final class LauncherSettingTask implements Runnable {
    final OverlayHideTask parent;

    LauncherSettingTask(OverlayHideTask overLayHideTask) {
        parent = overLayHideTask;
    }

    @Override
    public final void run() {
        if (!parent.parent.showing) {
            LauncherSetting.setToucherEnabled(parent.parent.view.launcher, false);
        }
    }
}
