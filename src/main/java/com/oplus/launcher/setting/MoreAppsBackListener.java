/*
 * Finishes MoreAppsCountActivity when the view this listener is set on is clicked.
 */
package com.oplus.launcher.setting;

import android.view.View;

final class MoreAppsBackListener implements View.OnClickListener {

    final MoreAppsCountActivity activity;

     MoreAppsBackListener(MoreAppsCountActivity moreAppsCountActivity) {
        this.activity = moreAppsCountActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
