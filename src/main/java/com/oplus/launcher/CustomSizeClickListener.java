/*
 * Opens the size dialog for setting.customSizePref on a click, passing the owning LauncherSetting
 * as both of the first two arguments after the shared click hook. The click stays unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class CustomSizeClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  CustomSizeClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showSizeDialog(setting, setting, setting.customSizePref);
    return false;
  }
}
