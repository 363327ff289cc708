package com.oplus.blurfilter;

import android.view.View;

/**
 * Exit button: ends the tutorial.
 */
final class ExitClickListener implements View.OnClickListener {
    final TeachingView view;

    ExitClickListener(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void onClick(View v) {
        view.stopTeaching();
    }
}
