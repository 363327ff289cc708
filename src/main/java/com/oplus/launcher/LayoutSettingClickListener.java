/*
 * Shows the layout setting on a click, with the owning LauncherSetting given as both arguments,
 * once the shared click hook has run. False keeps the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class LayoutSettingClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  LayoutSettingClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showLayoutSetting(setting, setting);
    return false;
  }
}
