package com.oplus.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class LockScreenReceiver extends BroadcastReceiver {
    final KidZoneActivity activity;

    LockScreenReceiver(KidZoneActivity kidZoneActivity) {
        this.activity = kidZoneActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Shows the lock overlay again on every broadcast. When lockView is null, only the time-up
        // dialog shows.
        if (this.activity.lockView != null) {
            this.activity.lockView.setVisibility(View.VISIBLE);
        }
        this.activity.showTimeUpDialog();
    }
}
