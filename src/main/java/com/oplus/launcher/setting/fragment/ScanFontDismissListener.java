/*
 * Registered as the scan dialog's dismiss listener; on dismissal it cancels the FontScanner the
 * dialog was reporting on.
 */
package com.oplus.launcher.setting.fragment;

import android.content.DialogInterface;

import com.oplus.launcher.data.FontScanner;

final class ScanFontDismissListener
        implements DialogInterface.OnDismissListener {
    final ScanFontClickListener owner;
    final FontScanner loader;

    ScanFontDismissListener(ScanFontClickListener owner, FontScanner loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public final void onDismiss(DialogInterface popup) {
        this.loader.cancel();
    }
}
