/*
 * Closes HidenActivity when the progress-dismiss broadcast arrives. HidenActivity registers it
 * with a filter for the same action, and the null and action checks stop any other intent from
 * finishing the activity.
 */
package com.oplus.kkscreenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DismissReceiver extends BroadcastReceiver {
    final HidenActivity show;

    DismissReceiver(HidenActivity activity) {
        show = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((intent != null)
                && ("com.oplus.kkscreenshot.ACTION_PROGRESSBAR_DISMISS".equals(intent
                        .getAction())))
            show.finish();
    }
}
