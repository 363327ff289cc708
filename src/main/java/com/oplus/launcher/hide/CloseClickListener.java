/*
 * Cancel button handler for the app picker: it finishes the screen without calling save, so
 * nothing is stored.
 */
package com.oplus.launcher.hide;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final ChoseNotificationAppActivity owner;

    CloseClickListener(ChoseNotificationAppActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.finish();
    }
}
