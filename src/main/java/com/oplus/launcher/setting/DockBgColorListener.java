/*
 * Reacts to a new dock background color chosen in a preference. When the Integer value differs
 * from the color stored in SettingsPrefs, it records the value in the activity's color field. It
 * then repaints both the color icon and the dock preview drawable with it.
 */
package com.oplus.launcher.setting;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DockBgColorListener implements Preference.OnPreferenceChangeListener {

    final DockBgSettingActivity activity;

     DockBgColorListener(DockBgSettingActivity dockBgSettingActivity) {
        this.activity = dockBgSettingActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        if (SettingsPrefs.getDockBgColor(this.activity) != ((Integer) obj).intValue()) {
            this.activity.color = ((Integer) obj).intValue();
            this.activity.colorIcon.setImageDrawable(
                    new com.android.colorpicker.ui.g(this.activity.getResources(),
                            ((Integer) obj).intValue()));
            this.activity.dockPreviewDrawable.setColor(this.activity.color);
        }
        // Returning true lets the preference accept the new value, even when the preview was left
        // untouched.
        return true;
    }
}
