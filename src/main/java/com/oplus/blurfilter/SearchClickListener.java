/*
 * Click handler for the replay button that restarts the guide through replay, but only while a
 * guide is running.
 */
package com.oplus.blurfilter;

import android.view.View;

import com.oplus.launcher.Launcher;

final class SearchClickListener implements View.OnClickListener {
    final TeachingView view;

    SearchClickListener(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void onClick(View view) {
        if (Launcher.isTeaching) {
            this.view.replay();
        }
    }
}
