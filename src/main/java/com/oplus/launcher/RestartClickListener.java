/*
 * Requests a restart on a click. After the click hook it stores the restart-pending flag as true
 * and then finishes the settings activity, so the flag is written before the activity closes.
 * False is returned.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class RestartClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  RestartClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    SettingsPrefs.setRestartPending(setting, true);
    setting.finish();
    return false;
  }
}
