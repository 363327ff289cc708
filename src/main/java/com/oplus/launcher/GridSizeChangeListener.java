/*
 * Applies a grid row count chosen in a preference to the launcher through
 * SettingsPrefs.applyGridSize, and returns true so the preference keeps the new value.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class GridSizeChangeListener implements Preference.OnPreferenceChangeListener {
    final EditModePagedView pagedView;

    GridSizeChangeListener(EditModePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value must be an Integer; any other type throws ClassCastException.
        int cellCountY = ((Integer) newValue).intValue();
        SettingsPrefs.applyGridSize(this.pagedView.launcher, cellCountY);
        return true;
    }
}
