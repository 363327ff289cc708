package com.oplus.kidzone;

import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * On success it stops KidZoneService, then restores the network state and finishes kid zone, in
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
        KidZoneActivity.restoreNetworkState(this.activity);
        KidZoneActivity.finishKidZone(this.activity);
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.activity, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }
}
