/*
 * Done button handler: save runs before finish, and the screen closes even when save only shows
 * the unsaved toast.
 */
package com.oplus.launcher.hide;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final ChoseNotificationAppActivity owner;

    SaveClickListener(ChoseNotificationAppActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.save();
        owner.finish();
    }
}
