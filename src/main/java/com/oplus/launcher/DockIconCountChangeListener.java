package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DockIconCountChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting setting;

  DockIconCountChangeListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.onPreferenceChanged(preference, newValue);
    // A count of 7 or more forces the dock option to "0". A non-numeric value throws.
    if (Integer.parseInt((String)newValue) >= 7) {
      SettingsPrefs.resetDockOption(setting, "0");
    }
    return true;
  }
}
