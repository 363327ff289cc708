/*
 * Shows the setting dialog on a click, after the shared click hook has run. Returning false lets
 * the default click handling continue.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class SettingDialogClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  SettingDialogClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showSettingDialog(setting);
    return false;
  }
}
