/*
 * Ignores clicks: it calls no hook, changes nothing and returns false, so only the default click
 * handling runs.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class EmptyClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  EmptyClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    return false;
  }
}
