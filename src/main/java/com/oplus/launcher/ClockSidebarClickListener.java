/*
 * Reacts to a click on the clock sidebar preference: it runs the shared click hook, passes the
 * stored sidebar item for "pref_sidebar_clock" and that key to updateSidebarItem, then refreshes
 * the sidebar items. Returning false leaves the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ClockSidebarClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  ClockSidebarClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.updateSidebarItem(setting, SettingsPrefs.getSidebarItem(setting, "pref_sidebar_clock"), "pref_sidebar_clock");
    LauncherSetting.refreshSidebarItems(setting);
    return false;
  }
}
