/*
 * Applies the outcome of the update check to CheckUpdateActivity's views, unless the activity has
 * already been destroyed.
 */
package com.oplus.launcher.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * Holds a strong reference to the activity for as long as the receiver lives.
 */
class CheckUpdateReceiver extends ResultReceiver {
    final CheckUpdateActivity activity;

    CheckUpdateReceiver(CheckUpdateActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (!activity.destroyed) {
            // Code 1 is a failure and shows a short toast, then closes. Code 0 carries a result to
            // show. Any other code just closes the screen.
            if(resultCode ==1){
                //error occurred
                    Toast.makeText(activity, R.string.check_update_failed_toast, Toast.LENGTH_SHORT).show();
                    activity.finish();
            }else if (resultCode == 0) {
                final String changelog = resultData.getString("change_log");
                final String httpUrl = resultData.getString("http_url");
                final String marketUrl = resultData.getString("market_url");
                final boolean isLatest = resultData.getBoolean("is_latest");
                // When the version is not the latest, each part is optional. A changelog replaces
                // the checking text and hides the mid button. A market URL enables the store
                // button. An HTTP URL turns the cancel button into a download button. With none of
                // them, the checking text and the mid button remain.
                if (isLatest) {
                    activity.messageView.setText(R.string.check_update_is_latest_msg);
                } else {
                    if (changelog != null) {
                        activity.messageView.setText(Html.fromHtml(changelog));
                        activity.midButton.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(marketUrl)){
                        activity.okButton.setVisibility(View.VISIBLE);
                        activity.okButton.setText(R.string.premium_dialog_playstore);
                        activity.okButton.setOnClickListener(new OpenStoreClickListener(activity, marketUrl));
                    }
                    if (!TextUtils.isEmpty(httpUrl)) {
                        activity.cancelButton.setVisibility(View.VISIBLE);
                        activity.cancelButton.setText(R.string.download);
                        activity.cancelButton.setOnClickListener(new DownloadClickListener(activity, httpUrl));
                    }
                }
            }else{
                activity.finish();
            }
        }
    }
}
