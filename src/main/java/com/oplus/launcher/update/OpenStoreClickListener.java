/*
 * Click handler that opens the market URL through LauncherUtils.openStore and then closes the
 * update screen; the URL comes from the check result.
 */
package com.oplus.launcher.update;

import android.view.View;

import com.oplus.launcher.util.LauncherUtils;

final class OpenStoreClickListener implements View.OnClickListener {
    final CheckUpdateActivity activity;
    final String url;

    OpenStoreClickListener(CheckUpdateActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.openStore(activity, this.url);
        activity.finish();
    }
}
