/*
 * Shows the icon setting on a click, with the owning LauncherSetting given as both arguments,
 * after the shared click hook. False keeps the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class IconSettingClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  IconSettingClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showIconSetting(setting, setting);
    return false;
  }
}
