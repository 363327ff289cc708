/*
 * Dialog button handler that finishes the icon-theme apply activity without applying the theme or
 * setting a result itself.
 */
package com.oplus.launcher.theme;

import android.content.DialogInterface;

final class ApplyCancelListener implements DialogInterface.OnClickListener {
    final IconThemeApplyActivity activity;

    ApplyCancelListener(IconThemeApplyActivity iconThemeApplyActivity) {
        this.activity = iconThemeApplyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
