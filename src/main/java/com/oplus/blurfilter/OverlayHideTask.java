/*
 * Broadcasts the request to hide the toucher overlay, then posts LauncherSettingTask one second
 * later to restore the toucher setting.
 */
package com.oplus.blurfilter;

import android.content.Intent;

final class OverlayHideTask implements Runnable {
    final OverlayShowTask parent;

    OverlayHideTask(OverlayShowTask overLayShowTask) {
        parent = overLayShowTask;
    }

    @Override
    public final void run() {
        parent.view.launcher.sendBroadcast(new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY"));
        parent.view.postDelayed(new LauncherSettingTask(this), 1000L);
    }
}
