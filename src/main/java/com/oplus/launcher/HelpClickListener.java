/*
 * Runs the shared click hook, then shows help for the owning LauncherSetting. Returning false lets
 * the default click handling continue.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class HelpClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  HelpClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showHelp(setting);
    return false;
  }
}
