/*
 * Handles the cancel button of the font scan dialog: it cancels the FontScanner before dismissing
 * the dialog it was built with.
 */
package com.oplus.launcher.setting.fragment;

import android.view.View;

import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.dialog.DialogBuilder;

final class ScanFontCancelListener implements View.OnClickListener {
    final ScanFontClickListener owner;
    final FontScanner loader;
    final DialogBuilder dialog;

    ScanFontCancelListener(ScanFontClickListener owner, FontScanner loader, DialogBuilder dialog) {
        this.owner = owner;
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.loader.cancel();
        this.dialog.dismiss();
    }
}
