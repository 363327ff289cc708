/*
 * OK button listener that always broadcasts ACTION_COLOR_THEME_SETTING with EXTRA_PREF_CHANGE set
 * to true. Only when a theme key changed or the prime flag was set does it store the color theme
 * as the theme package and name and set RESULT_OK. It does not call savePreferences, so the stored
 * values stay as the preference widgets wrote them.
 */
package com.oplus.launcher.theme;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ColorThemeOkListener implements android.view.View.OnClickListener {

    final ColorThemeConfigActivity activity;

    ColorThemeOkListener(ColorThemeConfigActivity colorthemeconfigactivity) {
        activity = colorthemeconfigactivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent("com.oplus.launcher.ACTION_COLOR_THEME_SETTING");
        intent.putExtra("EXTRA_PREF_CHANGE", true);
		activity.sendBroadcast(intent);
        if (activity.changed || activity.prime) {
            SettingsPrefs.setThemePackage(activity, "com.oplus.launcher.colortheme");
            SettingsPrefs.setThemeName(activity, activity.getResources().getString(R.string.android_color_theme));
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
