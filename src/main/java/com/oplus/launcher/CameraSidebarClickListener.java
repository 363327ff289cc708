/*
 * Reacts to a click on the camera sidebar preference: it runs the shared click hook, passes the
 * stored sidebar item for "pref_sidebar_camera" and that key to updateSidebarItem, then refreshes
 * the sidebar items. Returning false leaves the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class CameraSidebarClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  CameraSidebarClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.updateSidebarItem(setting, SettingsPrefs.getSidebarItem(setting, "pref_sidebar_camera"), "pref_sidebar_camera");
    LauncherSetting.refreshSidebarItems(setting);
    return false;
  }
}
