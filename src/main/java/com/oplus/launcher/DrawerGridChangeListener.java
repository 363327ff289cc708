/*
 * Applies a drawer size preset chosen from a list. onPreferenceChange parses the preset index,
 * reads the four default drawer grid sizes from SettingsPrefs and passes adjusted values to
 * applyGridSettings. That helper writes icon scale, text scale, compact mode and the portrait and
 * landscape rows and columns both to SettingsPrefs and to setting.gridConfig, and refreshes the
 * matching preference summaries. Each preset starts from the stored defaults rather than from the
 * current grid, so switching between presets never adds up.
 */
package com.oplus.launcher;

import android.content.Context;
import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DrawerGridChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting setting;

  DrawerGridChangeListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  /**
   * Stores each value and mirrors it in the screen; the compact preference and the two grid
   * preferences are skipped when they are null.
   */
  private void applyGridSettings(Context context, float iconScale, float textScale, boolean compact, int rows, int columns, int landscapeRows, int landscapeColumns)
  {
    SettingsPrefs.setDrawerIconScale(context, iconScale);
    SettingsPrefs.setDrawerTextScale(context, textScale);
    // Each scale is shown as a truncated percentage: 1.235 gives 123.5, which is cast to 123 and
    // shown as "123%".
    setting.drawerIconScalePref.setSummary((int)(iconScale * 100.0F) + "%");
    setting.drawerTextScalePref.setSummary((int)(textScale * 100.0F) + "%");
    SettingsPrefs.setDrawerCompact(context, compact);
    if (setting.drawerCompactPref != null) {
      setting.drawerCompactPref.setChecked(compact);
    }
    setting.gridConfig.drawerRows = rows;
    setting.gridConfig.drawerColumns = columns;
    SettingsPrefs.setDrawerGridRows(context, rows);
    SettingsPrefs.setDrawerGridColumns(context, columns);
    if (setting.drawerGridPref != null) {
      // The summary lists rows first, so 5 rows and 4 columns reads "5 x 4".
      setting.drawerGridPref.setSummary(rows + " x " + columns);
    }
    setting.gridConfig.drawerLandscapeRows = landscapeRows;
    setting.gridConfig.drawerLandscapeColumns = landscapeColumns;
    SettingsPrefs.setDrawerLandscapeGridRows(context, landscapeRows);
    SettingsPrefs.setDrawerLandscapeGridColumns(context, landscapeColumns);
    if (setting.drawerLandscapeGridPref != null) {
      setting.drawerLandscapeGridPref.setSummary(landscapeRows + " x " + landscapeColumns);
    }
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.onPreferenceChanged(preference, newValue);
    int option = Integer.parseInt((String)newValue);
    int columns = SettingsPrefs.getInt(setting, "pref_drawer_grid_cloumn_sizepref_default_size");
    int landscapeColumns = SettingsPrefs.getInt(setting, "pref_drawer_landscape_grid_cloumn_sizepref_default_size");
    int rows = SettingsPrefs.getInt(setting, "pref_drawer_grid_row_sizepref_default_size");
    int landscapeRows = SettingsPrefs.getInt(setting, "pref_drawer_landscape_grid_row_sizepref_default_size");
    // each size preset adjusts the default drawer grid and the scales
    switch (option)
    {
    // With defaults of 5 rows and 4 columns, option 0 gives 5 x 5 at 80% icons and option 3 gives
    // 4 x 3 at 140%. Any other index changes nothing but still returns true.
    case 0:
      applyGridSettings(setting, 0.8F, 0.9F, true, rows, columns + 1, landscapeRows, landscapeColumns + 1);
      break;
    case 1:
      applyGridSettings(setting, 1.0F, 1.0F, false, rows, columns, landscapeRows, landscapeColumns);
      break;
    case 2:
      applyGridSettings(setting, 1.235F, 1.235F, false, rows, columns, landscapeRows, landscapeColumns - 1);
      break;
    case 3:
      applyGridSettings(setting, 1.4F, 1.4F, false, rows - 1, columns - 1, landscapeRows - 1, landscapeColumns - 1);
      break;
    default:
      break;
    }
    return true;
  }
}
