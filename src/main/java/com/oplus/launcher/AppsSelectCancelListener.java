/*
 * Cancel button handler that ends AppsSelectActivity with RESULT_CANCELED.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.view.View;

final class AppsSelectCancelListener implements View.OnClickListener {
    final AppsSelectActivity activity;

    AppsSelectCancelListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The caller sees a cancel.
        this.activity.setResult(Activity.RESULT_CANCELED);
        // setResult must come before finish for the result to reach the caller.
        this.activity.finish();
    }
}
