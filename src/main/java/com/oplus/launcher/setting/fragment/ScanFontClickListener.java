/*
 * Starts a font scan from the theme settings and shows its progress. A click inflates the scan
 * view, sets the count to zero and shows a dialog; both its cancel button and its dismissal cancel
 * the shared FontScanner. The scan then reports through ScanFontProgressHandler, which fills the
 * package and count views and closes the dialog on completion.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class ScanFontClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    ScanFontClickListener(ThemePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        String tag = ThemePreFragment.TAG;
        try {
            View scanFontView = this.fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.theme_scan_font_dialog, null);
            TextView scanFontPackage = (TextView) scanFontView
                    .findViewById(R.id.theme_scan_font_pakge);
            TextView scanFontCount = (TextView) scanFontView
                    .findViewById(R.id.theme_scan_font_count);
            scanFontCount.setText(this.fragment.getString(R.string.pref_theme_scan_font_count,
                    Integer.valueOf(0)));
            FontScanner fontScanner = FontScanner.getInstance();
            DialogBuilder progressDialog = new DialogBuilder(this.fragment.getActivity());
            // The dialog is shown before the scan starts, so the first progress update already has
            // a visible view to write into.
            progressDialog.setTitle(R.string.pref_theme_scan_font_title)
                    .setView(scanFontView)
                    .setNegativeButton(R.string.cancel, new ScanFontCancelListener(this, fontScanner, progressDialog))
                    .setOnDismissListener(new ScanFontDismissListener(this, fontScanner)).show();
            // The handler is created here on the click thread, so its messages arrive on that
            // thread's looper.
            fontScanner.scan(this.fragment.mContext,
                    new ScanFontProgressHandler(this, scanFontPackage, scanFontCount, progressDialog));
        } catch (Exception e) {
        }
        // Any failure while building the dialog or starting the scan is swallowed, and false
        // leaves default click handling in place.
        return false;
    }
}
