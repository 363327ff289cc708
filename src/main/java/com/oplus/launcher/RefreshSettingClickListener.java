/*
 * Runs the shared click hook, then calls refreshSettings on the owning LauncherSetting. Returning
 * false keeps Android's default click handling.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class RefreshSettingClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  RefreshSettingClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.refreshSettings(setting);
    return false;
  }
}
