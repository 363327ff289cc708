/*
 * Dismisses the DialogBuilder it was given when the attached view is clicked, leaving the
 * preference's selection unchanged.
 */
package com.oplus.launcher.setting.sub;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class IconListDismissListener implements View.OnClickListener {
    final IconListPreference preference;
    final DialogBuilder dialogBuilder;

    IconListDismissListener(final IconListPreference preference1, final DialogBuilder dialogBuilder1) {
        preference = preference1;
        dialogBuilder = dialogBuilder1;
    }

    public final void onClick(final View view) {
        dialogBuilder.dismiss();
    }
}
