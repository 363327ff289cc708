/*
 * Reacts to a click on the calculator sidebar preference: it runs the shared click hook, passes
 * the stored sidebar item for "pref_sidebar_calculator" and that key to updateSidebarItem, then
 * refreshes the sidebar items. Returning false leaves the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class CalculatorSidebarClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  CalculatorSidebarClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.updateSidebarItem(setting, SettingsPrefs.getSidebarItem(setting, "pref_sidebar_calculator"), "pref_sidebar_calculator");
    LauncherSetting.refreshSidebarItems(setting);
    return false;
  }
}
