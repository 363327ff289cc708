/*
 * When the dialog is cancelled, for example by the back key or a touch outside it, unticks the
 * fragment's WhatsApp count checkbox and so reverts that choice.
 */
package com.oplus.launcher.setting.fragment;

import android.content.DialogInterface;

final class NotificationDialogCancelListener implements DialogInterface.OnCancelListener {
    final NotificationPreFragment fragment;

    NotificationDialogCancelListener(NotificationPreFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        fragment.whatsappCountPreference.setChecked(false);
    }
}
