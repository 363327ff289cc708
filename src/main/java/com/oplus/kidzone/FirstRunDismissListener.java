/*
 * Button handler that clears the first-run flag and closes its dialog.
 */
package com.oplus.kidzone;

import android.content.SharedPreferences;
import android.view.View;

import com.oplus.launcher.dialog.ListDialog;

final class FirstRunDismissListener implements View.OnClickListener {
    final KidZoneActivity activity;
    final SharedPreferences preferences;
    final ListDialog dialog;

    FirstRunDismissListener(KidZoneActivity kidZoneActivity, SharedPreferences sharedPreferences, ListDialog dialog) {
        this.activity = kidZoneActivity;
        this.preferences = sharedPreferences;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Writes "key_first_running" as false with a synchronous commit before dismissing, so the
        // flag is saved by the time the dialog closes.
        this.preferences.edit().putBoolean("key_first_running", false).commit();
        this.dialog.dismiss();
    }
}
