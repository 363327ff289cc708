/*
 * Closes the toolbar settings activity without saving, by finishing the Activity held in its
 * context field.
 */
package com.oplus.notificationtoolbar;

import android.app.Activity;
import android.view.View;

final class ToolbarCloseClickListener implements View.OnClickListener {
    final NotificationToolbarMoreActivity activity;

    ToolbarCloseClickListener(NotificationToolbarMoreActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg) {
        ((Activity) activity.context).finish();
    }
}
