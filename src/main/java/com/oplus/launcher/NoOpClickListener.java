/*
 * Ignores clicks: it runs no hook, changes no state and returns false, so only the default click
 * handling applies.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class NoOpClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  NoOpClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    return false;
  }
}
