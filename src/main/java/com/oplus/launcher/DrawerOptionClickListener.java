/*
 * Opens the size dialog for setting.drawerSizePref on a click, after the shared click hook, and
 * returns false so the preference's default click handling still runs.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class DrawerOptionClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  DrawerOptionClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showSizeDialog(setting, setting, setting.drawerSizePref);
    return false;
  }
}
