/*
 * Asks for confirmation before restoring defaults. The click is recorded, then a dialog is shown
 * whose confirm button hands off to RestoreDefaultConfirmListener with the same builder; the
 * cancel button has no listener.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;

final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    RestoreDefaultClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        DialogBuilder dialogBuilder= new DialogBuilder(setting);
        dialogBuilder.setTitle(R.string.restore_default_title)
                .setMessage(R.string.restore_dialog_msg)
                .setPositiveButton(R.string.confirm, new RestoreDefaultConfirmListener(setting, dialogBuilder))
                .setNegativeButton(R.string.cancel, null).show();

        // No setting changes in this method. Any change happens only through the confirm button's
        // listener.
        return false;
    }
}
