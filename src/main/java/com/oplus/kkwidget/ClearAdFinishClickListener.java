package com.oplus.kkwidget;

import android.view.View;

/**
 * Finishes the dialog activity on any click of its view, with no logging or other side effect.
 */
final class ClearAdFinishClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    ClearAdFinishClickListener(ClearAdDialogActivity paramClearAdDialogActivity) {
        activity = paramClearAdDialogActivity;
    }

    @Override
    public final void onClick(View paramView) {
        activity.finish();
    }
}
