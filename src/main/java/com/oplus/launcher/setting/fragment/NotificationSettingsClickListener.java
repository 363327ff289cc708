/*
 * Dialog button handler that opens the system notification-listener settings through the parent
 * listener's fragment and then dismisses the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class NotificationSettingsClickListener implements View.OnClickListener {
    final NotificationPrefClickListener parent;
    final DialogBuilder dialog;

    NotificationSettingsClickListener(NotificationPrefClickListener parent, DialogBuilder dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.fragment.startActivity(intent);
        dialog.dismiss();
    }
}
