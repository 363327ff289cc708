/*
 * Sets a default sidebar background colour when the sidebar style changes. Only a value that
 * differs from the stored style writes a colour: "not full screen" selects one colour resource and
 * any other value selects the full-screen one. Returning true accepts the change.
 */
package com.oplus.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SidebarBackgroundChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting setting;

  SidebarBackgroundChangeListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.onPreferenceChanged(preference, newValue);
    String style = newValue.toString();
    // Reselecting the current style skips the write, so a colour stored earlier for that style is
    // kept.
    if (!TextUtils.equals(style, SettingsPrefs.getSidebarStyle(setting)))
    {
      if (TextUtils.equals(style, "not full screen")) {
        SettingsPrefs.setSidebarBackgroundColor(setting, setting.getResources().getColor(R.color.sidebar_background_color_not_full_screen));
      } else {
        SettingsPrefs.setSidebarBackgroundColor(setting, setting.getResources().getColor(R.color.sidebar_background_color_full_screen));
      }
    }
    return true;
  }
}
