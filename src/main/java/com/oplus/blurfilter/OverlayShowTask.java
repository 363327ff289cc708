/*
 * Runs when the side-swipe hand animation ends: it hides the hand and trail, broadcasts the
 * request to show the toucher overlay, and posts OverlayHideTask two seconds later.
 */
package com.oplus.blurfilter;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.Launcher;

final class OverlayShowTask implements Runnable {
    final TeachingView view;

    /**
     * Whether the toucher was enabled before the demo; LauncherSettingTask reads it.
     */
    final boolean showing;

    OverlayShowTask(TeachingView teachingView, boolean z) {
        view = teachingView;
        showing = z;
    }

    @Override
    public final void run() {
        if (Launcher.isTeaching) {
            view.handView.setVisibility(View.GONE);
            view.slideRightView.setVisibility(View.GONE);
            view.launcher.sendBroadcast(new Intent("com.oplus.launcher.toucher.ACTION_SHOW_OVERLAY"));
            view.postDelayed(new OverlayHideTask(this), 2000);
        }
    }
}
