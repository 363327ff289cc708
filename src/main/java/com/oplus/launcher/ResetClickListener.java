/*
 * Runs the shared click hook, then calls resetSettings on the owning LauncherSetting. False leaves
 * the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class ResetClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  ResetClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.resetSettings(setting);
    return false;
  }
}
