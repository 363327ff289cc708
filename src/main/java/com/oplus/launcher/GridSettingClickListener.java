/*
 * Shows the grid setting on a click, with the owning LauncherSetting given as both arguments,
 * after the shared click hook. False keeps the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class GridSettingClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  GridSettingClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showGridSetting(setting, setting);
    return false;
  }
}
