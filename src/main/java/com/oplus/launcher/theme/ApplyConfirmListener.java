package com.oplus.launcher.theme;

import android.app.Activity;
import android.content.DialogInterface;

final class ApplyConfirmListener implements DialogInterface.OnClickListener {
    final IconThemeApplyActivity activity;

    ApplyConfirmListener(IconThemeApplyActivity iconThemeApplyActivity) {
        this.activity = iconThemeApplyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The theme is applied before the result is set to RESULT_OK and the activity finishes.
        this.activity.applyTheme();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
