/*
 * Click handler that passes the stored HTTP URL to LauncherUtils.downloadUpdate and then closes
 * the update screen; the URL is fixed when the receiver builds it.
 */
package com.oplus.launcher.update;

import android.view.View;

import com.oplus.launcher.util.LauncherUtils;

final class DownloadClickListener implements View.OnClickListener {
    final CheckUpdateActivity activity;
    final String url;

    DownloadClickListener(CheckUpdateActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.downloadUpdate(activity, this.url);
        activity.finish();
    }
}
