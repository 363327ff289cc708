/*
 * Dialog button that takes the user to the system notification listener settings screen, then
 * closes the dialog that offered it.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class DesktopNotificationClickListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final DesktopPreFragment fragment;

    DesktopNotificationClickListener(DesktopPreFragment desktopPreFragment, DialogBuilder dialogBuilder) {
        this.fragment = desktopPreFragment;
        this.dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task, apart from the
        // launcher's settings stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.fragment.startActivity(intent);
        this.dialog.dismiss();
    }
}
