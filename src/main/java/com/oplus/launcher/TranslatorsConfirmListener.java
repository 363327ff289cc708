/*
 * Positive-button handler for the translators dialog: reports a Translators action for the owner's
 * preference, opens the help screen through the owner's static helper, then dismisses the dialog.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class TranslatorsConfirmListener implements View.OnClickListener {
    final TranslatorsClickListener owner;
    final DialogBuilder dialog;

    TranslatorsConfirmListener(TranslatorsClickListener translatorsClickListener, DialogBuilder dialog1) {
        this.owner = translatorsClickListener;
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(View confirm) {
        LauncherSetting.onPreferenceAction(this.owner.preference, "Translators");
        TranslatorsClickListener.openTranslatorsHelp(this.owner, this.owner.setting);
        this.dialog.dismiss();
    }
}
