/*
 * Opens the app chooser from the launcher with code 3, the swipe-up gesture code used in the
 * stored gesture entries.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.gesture.AppChooserActivity;

final class SwipeUpClickListener implements View.OnClickListener {
    final GestureDialogHelper dialog;

    SwipeUpClickListener(GestureDialogHelper dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        AppChooserActivity.startChooser(this.dialog.launcher, 3);
    }
}
