/*
 * Shows the chosen desktop margin label: after the change hook runs, the string value is parsed as
 * an index into R.array.pref_desktop_margin_entries, and that label becomes the summary of
 * marginPreference. Returning true accepts the change.
 */
package com.oplus.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

import com.launcher.o.plus.R;

final class DesktopMarginSummaryListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting setting;
  final ListPreference marginPreference;

  DesktopMarginSummaryListener(LauncherSetting setting, ListPreference marginPreference)
  {
    this.setting = setting;
    this.marginPreference = marginPreference;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.onPreferenceChanged(preference, newValue);
    String[] entries = setting.getResources().getStringArray(R.array.pref_desktop_margin_entries);
    // Value "0" picks the first label. The value must be a decimal index inside the array, or the
    // parse or the lookup throws.
    marginPreference.setSummary(entries[Integer.parseInt((String)newValue)]);
    return true;
  }
}
