package com.oplus.launcher;

import android.view.View;

final class AppsSelectCancelListener implements View.OnClickListener {
    final AppsSelectActivity activity;

    AppsSelectCancelListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Result code 0 is Activity.RESULT_CANCELED, so the caller sees a cancel.
        this.activity.setResult(0);
        this.activity.finish();
    }
}
