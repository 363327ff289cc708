/*
 * Click handler that calls LauncherUtils.dismissUpdate for the changelog screen and then closes
 * the activity.
 */
package com.oplus.launcher.update;

import android.view.View;

import com.oplus.launcher.util.LauncherUtils;

final class CloseClickListener implements View.OnClickListener {
    final CheckUpdateActivity activity;

    CloseClickListener(CheckUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.dismissUpdate(activity);
        activity.finish();
    }
}
