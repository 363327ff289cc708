package com.oplus.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResetTimerReceiver extends BroadcastReceiver {
    final KidZoneService service;

    ResetTimerReceiver(KidZoneService kidZoneService) {
        this.service = kidZoneService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Cancels only the pending checkRunnable posts on service.handler. The countdown runs on its
        // own Handler and is not touched.
        this.service.handler.removeCallbacks(this.service.checkRunnable);
    }
}
