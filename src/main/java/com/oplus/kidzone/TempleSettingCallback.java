/*
 * Unlock result handler. On success it broadcasts the temple-setting action, turns the network on
 * and opens the settings screen a second later. On failure it shows a wrong-password toast.
 */
package com.oplus.kidzone;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.launcher.o.plus.R;

final class TempleSettingCallback implements UnlockCallback {
    final KidZoneActivity activity;

    TempleSettingCallback(KidZoneActivity kidZoneActivity) {
        this.activity = kidZoneActivity;
    }

    @Override
    public final void onSuccess() {
        this.activity.sendBroadcast(new Intent("com.oplus.kidszone.ACTION_TEMPLE_SETTING"));
        KidZoneActivity.enableNetwork(this.activity);
        // The 1000 ms delay runs through TempleSettingTask on a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new TempleSettingTask(this), 1000);
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.activity, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }
}
