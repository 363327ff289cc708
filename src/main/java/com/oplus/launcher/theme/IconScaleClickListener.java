/*
 * Opens a seekbar dialog for the icon scale preference. IconScaleSeekListener updates the
 * percentage label live, and IconScaleSaveListener saves on confirm. The preference is kept on
 * this listener so the save listener can refresh its summary through it.
 */
package com.oplus.launcher.theme;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class IconScaleClickListener
        implements android.preference.Preference.OnPreferenceClickListener
{

    final ColorThemeConfigActivity activity;
    final Preference preference;

    IconScaleClickListener(ColorThemeConfigActivity activity, Preference preference)
    {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceClick(Preference prefs)
    {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar)view.findViewById(R.id.drawerIconSizeseekBar);
        TextView textView = (TextView)view.findViewById(R.id.drawerIconSizetextView);
        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The scale is truncated to a whole percent before the seekbar position is derived from
        // it.
        int iFloat = (int)(sprefs.getFloat("pref_color_app_icon_scale", 0.85F) * 100);
        textView.setText(iFloat + "%");
        // Progress is (percent - 60) * 2, the inverse of the listeners' progress / 2 + 60; for
        // example, 0.85 becomes 85 and then progress 50.
        seekBar.setProgress((iFloat - 60) * 2);
        seekBar.setOnSeekBarChangeListener(new IconScaleSeekListener(this, textView));
        alertdialog.setTitle(R.string.pref_icon_scale_title).setView(view).
                setPositiveButton(R.string.confirm, new IconScaleSaveListener(this, sprefs, seekBar)).
                setNegativeButton(R.string.cancel, null).create();
        // Cancel has no listener, so closing the dialog that way leaves the stored scale
        // untouched.
        alertdialog.show();
        return true;
    }
}
