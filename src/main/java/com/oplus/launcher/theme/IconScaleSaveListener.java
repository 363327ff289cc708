/*
 * Confirm handler that turns the seekbar progress into a scale, saves it and updates the
 * preference summary.
 */
package com.oplus.launcher.theme;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.SeekBar;

final class IconScaleSaveListener
        implements android.content.DialogInterface.OnClickListener
{

    final IconScaleClickListener parent;
    final SharedPreferences preferences;
    final android.widget.SeekBar bar;

    IconScaleSaveListener(IconScaleClickListener parent, SharedPreferences preferences, SeekBar bar)
    {
        this.parent = parent;
        this.preferences = preferences;
        this.bar = bar;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // progress / 2 is integer division, so two steps make one percent; for example, progress
        // 51 gives 25 + 60 = 85 and a scale of 0.85. The commit goes to the default preferences,
        // which ColorThemeConfigActivity listens to.
        preferences.edit().putFloat("pref_color_app_icon_scale", (float)((double)(bar.getProgress() / 2 + 60) / 100D)).commit();
        parent.preference.setSummary((bar.getProgress() / 2 + 60) + "%");
    }
}
