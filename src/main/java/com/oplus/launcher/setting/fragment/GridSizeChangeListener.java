/*
 * Applies a preset layout mode chosen in the theme settings. The mode string is parsed, the four
 * stored drawer grid sizes are read, and applyLayout writes the icon scale, text scale, two-line
 * label flag and portrait and landscape drawer grids. These go both to SettingsPrefs and to the
 * fragment's profile, and the shown summaries are refreshed.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Context;
import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class GridSizeChangeListener implements Preference.OnPreferenceChangeListener {
    final ThemePreFragment fragment;

    GridSizeChangeListener(ThemePreFragment fragment) {
        this.fragment = fragment;
    }

    // Stores icon and text scale, label lines and the drawer grid sizes, and updates the summaries.
    private void applyLayout(Context context, float iconScale, float textScale, boolean labelTwoLines,
                   int drawerRows, int drawerColumns, int landscapeRows, int landscapeColumns) {
        SettingsPrefs.setIconScale(context, iconScale);
        SettingsPrefs.setTextSize(context, textScale);
        // Summaries show the scale as a truncated percentage: 1.235 gives 123% and 0.8 gives 80%.
        fragment.iconScalePreference
                .setSummary(((int) (iconScale * 100.0f)) + "%");
        fragment.textSizePreference
                .setSummary(((int) (textScale * 100.0f)) + "%");
        SettingsPrefs.setLabelTwoLines(context, labelTwoLines);
        // The two-line label preference may be absent, so it is updated only when present; the
        // icon and text size preferences are used without a check.
        if (fragment.labelTwoLinesPreference != null) {
            fragment.labelTwoLinesPreference
                    .setChecked(labelTwoLines);
        }
        // Profile fields and stored preferences get the same values, keeping the in-memory profile
        // and SettingsPrefs in step.
        fragment.mProfile.drawerRows = drawerRows;
        fragment.mProfile.drawerColumns = drawerColumns;
        SettingsPrefs.setDrawerGridRows(context, drawerRows);
        SettingsPrefs.setDrawerGridColumns(context, drawerColumns);
        fragment.mProfile.drawerLandscapeRows = landscapeRows;
        fragment.mProfile.drawerLandscapeColumns = landscapeColumns;
        SettingsPrefs.setDrawerLandscapeGridRows(context, landscapeRows);
        SettingsPrefs.setDrawerLandscapeGridColumns(context, landscapeColumns);
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        SettingsActivity.trackPreferenceChange(preference, value);
        // The value arrives as a string; a non-numeric one makes parseInt throw
        // NumberFormatException.
        int layoutMode = Integer.parseInt((String) value);
        Context context = fragment.mContext;
        // Each mode derives its grid sizes from these four stored values rather than from the
        // profile's current grid.
        int columns = SettingsPrefs.getInt(context, "pref_drawer_grid_cloumn_sizepref_default_size");
        int landscapeColumns = SettingsPrefs.getInt(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size");
        int rows = SettingsPrefs.getInt(context, "pref_drawer_grid_row_sizepref_default_size");
        int landscapeRows = SettingsPrefs.getInt(context, "pref_drawer_landscape_grid_row_sizepref_default_size");
        switch (layoutMode) {
            case 0:
                // Mode 0 shrinks icons to 80% and text to 90%, turns on two-line labels and adds a
                // column in both orientations; with 4 portrait and 5 landscape columns stored,
                // this gives 5 and 6.
                applyLayout(context, 0.8f, 0.9f, true, rows, columns + 1, landscapeRows, landscapeColumns + 1);
                break;
            case 1:
                applyLayout(context, 1.0f, 1.0f, false, rows, columns, landscapeRows, landscapeColumns);
                break;
            case 2:
                // Mode 2 enlarges icons and text to 123% and drops one landscape column only.
                applyLayout(context, 1.235f, 1.235f, false, rows, columns, landscapeRows, landscapeColumns - 1);
                break;
            case 3:
                // Mode 3 scales to 140% and removes one row and one column in both orientations,
                // so a stored grid of 5 rows by 4 columns becomes 4 by 3.
                applyLayout(context, 1.4f, 1.4f, false, rows - 1, columns - 1, landscapeRows - 1, landscapeColumns - 1);
                break;
        }
        // Values outside 0 to 3 change nothing, but they are still accepted and saved.
        return true;
    }
}
