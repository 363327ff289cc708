/*
 * Confirm button handler that dispatches on the activity's mode: 201 confirms the added apps, 202
 * confirms the selection, and any other mode ignores the click.
 */
package com.oplus.launcher;

import android.view.View;

final class AppsSelectClickListener implements View.OnClickListener {
    final AppsSelectActivity activity;

    AppsSelectClickListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        switch (this.activity.mode) {
            case 201:
                this.activity.confirmAddApps();
                return;
            case 202:
                this.activity.confirmSelection();
                return;
            default:
                return;
        }
    }
}
