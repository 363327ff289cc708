/*
 * Receives font scan progress on the thread that created it and updates the scan dialog. arg1
 * selects the step and obj carries a FontScanResult. Step 1 shows the current package name and
 * step 2 the running font count. Step 3 refreshes the font preference if the fonts changed, then
 * closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanResult;
import com.oplus.launcher.dialog.DialogBuilder;

final class ScanFontProgressHandler extends Handler {
    final ScanFontClickListener owner;
    final TextView packageView;
    final TextView countView;
    final DialogBuilder dialog;

    ScanFontProgressHandler(ScanFontClickListener owner, TextView packageView, TextView countView, DialogBuilder dialog) {
        this.owner = owner;
        this.packageView = packageView;
        this.countView = countView;
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Every message must carry a FontScanResult, since this cast runs before the switch for
        // all steps.
        FontScanResult scanResult = (FontScanResult) message.obj;
        switch (message.arg1) {
            case 1:
                this.packageView.setText(scanResult.packageName);
                break;
            case 2:
                this.countView.setText(this.owner.fragment.getString(R.string.pref_theme_scan_font_count,
                        Integer.valueOf(scanResult.fontCount)));
                break;
            case 3:
                // fontPreference may be null, in which case the refresh is skipped.
                if (scanResult.fontsChanged && this.owner.fragment.fontPreference != null) {
                    this.owner.fragment.fontPreference.refresh();
                }
                try {
                    // The dialog may already be closed, so dismiss runs only while it is showing,
                    // and errors from dismissing are ignored.
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
