package com.oplus.kidzone;

import android.view.View;

import com.oplus.launcher.dialog.ListDialog;
import com.oplus.launcher.setting.pref.CommonPrefActivity;

final class CommonPrefClickListener implements View.OnClickListener {
    final KidZoneActivity activity;
    final ListDialog dialog;

    CommonPrefClickListener(KidZoneActivity kidZoneActivity, ListDialog dialog) {
        this.activity = kidZoneActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Opens CommonPrefActivity and finishes kid zone before dismissing the dialog. No pattern
        // check happens on this path.
        CommonPrefActivity.start(this.activity);
        KidZoneActivity.finishKidZone(this.activity);
        this.dialog.dismiss();
    }
}
