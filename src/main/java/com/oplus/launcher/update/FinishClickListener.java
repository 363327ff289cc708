/*
 * Click handler that only closes the activity; it is used for the mid button during a live update
 * check.
 */
package com.oplus.launcher.update;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final CheckUpdateActivity activity;

    FinishClickListener(CheckUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
