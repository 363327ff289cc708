/*
 * Opens the category setting on a click: the shared click hook runs first, then
 * showCategorySetting is called on the owning LauncherSetting. False is returned, so Android's
 * default click handling still proceeds.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class CategorySettingClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  CategorySettingClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    LauncherSetting.showCategorySetting(setting);
    return false;
  }
}
