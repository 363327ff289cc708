/*
 * Positive-button handler for the translators dialog. It records a "Translators" click against the
 * parent's stored preference, starts HelpActivity from the parent's fragment with two integer
 * extras, and then dismisses the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.HelpActivity;

final class TranslatorsDialogListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final TranslatorsClickListener parent;

    TranslatorsDialogListener(TranslatorsClickListener translatorsClickListener, DialogBuilder dialogBuilder) {
        this.parent = translatorsClickListener;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity.recordClick(this.parent.preference, "Translators");
        Intent intent = new Intent(this.parent.fragment.getActivity(), HelpActivity.class);
        // Both extras are fixed integers passed through unchanged, and HelpActivity reads them.
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 204);
        this.parent.fragment.startActivity(intent);
        // The dialog is dismissed only after startActivity returns, so an exception while starting
        // the activity leaves it open.
        this.dialog.dismiss();
    }
}
