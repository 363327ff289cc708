package com.oplus.kidzone;

import android.view.View;

final class UnlockClickListener implements View.OnClickListener {
    final KidZoneActivity activity;

    UnlockClickListener(KidZoneActivity kidZoneActivity) {
        this.activity = kidZoneActivity;
    }

    @Override
    public final void onClick(View view) {
        // Starts a pattern check through requestPassword. The result goes to UnlockResultCallback.
        KidZoneActivity.requestPassword(this.activity, new UnlockResultCallback(this));
    }
}
