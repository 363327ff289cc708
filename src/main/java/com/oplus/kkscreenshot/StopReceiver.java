/*
 * Lets an outside broadcast of ACTION_STOP_SCREENSHOT_SERVICE turn the service off through
 * KKScreenShotActivity.stopScreenshot, which also swaps the buttons and clears the on flag.
 * TextUtils.equals tolerates a null action.
 */
package com.oplus.kkscreenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class StopReceiver extends BroadcastReceiver {
    final KKScreenShotActivity activity;

    StopReceiver(KKScreenShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((intent != null)
                && (TextUtils.equals(
                        "com.oplus.kkscreenshot.ACTION_STOP_SCREENSHOT_SERVICE",
                        intent.getAction())))
            activity.stopScreenshot();
    }
}
