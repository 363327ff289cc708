/*
 * Shows a notice dialog with the pro tips text when its preference is tapped. Its single OK button
 * only closes the dialog.
 */
package com.oplus.kidzone;

import android.app.AlertDialog;
import android.preference.Preference;

import com.launcher.o.plus.R;

final class ProTipsClickListener implements Preference.OnPreferenceClickListener {
    final KidzoneConfigActivity activity;

    ProTipsClickListener(KidzoneConfigActivity kidzoneConfigActivity) {
        this.activity = kidzoneConfigActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.notice).setMessage(R.string.kidzone_pro_tips);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
        // Returning true marks the click as handled.
        return true;
    }
}
