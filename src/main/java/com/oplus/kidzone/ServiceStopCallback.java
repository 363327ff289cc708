package com.oplus.kidzone;

import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * On success it stops KidZoneService, then calls access$3200 and access$3300 on the activity, in
 * that order. On failure it only shows a toast.
 */
final class ServiceStopCallback implements UnlockCallback {
    final KidZoneActivity activity;

    ServiceStopCallback(KidZoneActivity kidZoneActivity) {
        this.activity = kidZoneActivity;
    }

    @Override
    public final void onSuccess() {
        KidZoneService.stop(this.activity);
        KidZoneActivity.access$3200(this.activity);
        KidZoneActivity.access$3300(this.activity);
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.activity, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }
}
