/*
 * Dialog button handler that launches the system app-widget picker with a newly allocated widget
 * id, then closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class AppWidgetPickClickListener implements View.OnClickListener {
    final NotificationPreFragment fragment;
    final DialogBuilder dialog;

    AppWidgetPickClickListener(NotificationPreFragment fragment, DialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.appwidget.action.APPWIDGET_PICK");
        // The widget id comes from the fragment's notification listener, so that listener is
        // started before the id is allocated.
        fragment.ensureListenerStarted();
        intent.putExtra("appWidgetId", fragment.notificationListener.allocateAppWidgetId());
        // The picker's result comes back to the fragment under request code 1110.
        fragment.startActivityForResult(intent, 1110);
        dialog.dismiss();
    }
}
