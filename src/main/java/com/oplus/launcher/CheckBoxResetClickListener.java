/*
 * Ends the unlocked session on a click when the paired checkbox preference is checked at that
 * moment, by storing false through SettingsPrefs.setUnlockedSession after the shared click hook.
 * The click is never reported as handled.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.pref.CheckBoxPreference;

final class CheckBoxResetClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;
  /**
   * The checkbox whose state decides the reset; it is passed in separately, and its state is read
   * instead of the clicked preference's.
   */
  final CheckBoxPreference checkBoxPreference;

  CheckBoxResetClickListener(LauncherSetting setting, CheckBoxPreference checkBoxPreference)
  {
    this.setting = setting;
    this.checkBoxPreference = checkBoxPreference;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    // Only a checked box ends the unlocked session; an unchecked box leaves it unchanged.
    if (checkBoxPreference.isChecked()) {
      SettingsPrefs.setUnlockedSession(setting, false);
    }
    return false;
  }
}
