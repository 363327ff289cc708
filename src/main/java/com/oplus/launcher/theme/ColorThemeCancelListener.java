/*
 * Cancel button listener that still writes the activity's theme fields to shared preferences
 * before closing the activity.
 */
package com.oplus.launcher.theme;

import android.view.View;

final class ColorThemeCancelListener implements android.view.View.OnClickListener {

    final ColorThemeConfigActivity activity;

    ColorThemeCancelListener(ColorThemeConfigActivity colorthemeconfigactivity) {
        activity = colorthemeconfigactivity;
    }

    public final void onClick(View view) {
        activity.savePreferences();
        activity.finish();
    }
}
