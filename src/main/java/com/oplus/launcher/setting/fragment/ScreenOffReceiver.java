package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the sorting screen when the screen goes off, so it is not left open over the launcher.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
    final DrawerSortingPreFragment fragment;

    ScreenOffReceiver(DrawerSortingPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Activity activity = this.fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
