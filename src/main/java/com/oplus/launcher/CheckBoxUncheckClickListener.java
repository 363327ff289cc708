/*
 * Clears the linked option on a click. If setting.linkedOptionPref is checked, releaseLinkedOption
 * is called with it while it is still checked, and only then is it unchecked. An unchecked box is
 * left alone, and false is returned.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class CheckBoxUncheckClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  CheckBoxUncheckClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    if (setting.linkedOptionPref.isChecked())
    {
      LauncherSetting.releaseLinkedOption(setting, setting.linkedOptionPref);
      setting.linkedOptionPref.setChecked(false);
    }
    return false;
  }
}
