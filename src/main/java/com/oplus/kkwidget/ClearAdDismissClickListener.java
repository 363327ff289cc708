/*
 * Closes the dialog activity by calling its finish method when the attached view is clicked.
 */
package com.oplus.kkwidget;

import android.view.View;

final class ClearAdDismissClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    ClearAdDismissClickListener(ClearAdDialogActivity paramClearAdDialogActivity){
        activity = paramClearAdDialogActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
