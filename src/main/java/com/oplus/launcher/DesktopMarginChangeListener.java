/*
 * Updates the margin list's summary when its value changes. The new value is a string index that
 * selects a label from R.array.pref_desktop_margin_entries, and returning true lets the change be
 * saved.
 */
package com.oplus.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

import com.launcher.o.plus.R;

final class DesktopMarginChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting setting;
  final ListPreference marginPreference;

  DesktopMarginChangeListener(LauncherSetting setting, ListPreference marginPreference)
  {
    this.setting = setting;
    this.marginPreference = marginPreference;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.onPreferenceChanged(preference, newValue);
    String[] entries = setting.getResources().getStringArray(R.array.pref_desktop_margin_entries);
    // For example "1" shows entries[1]. A non-numeric value throws NumberFormatException and an
    // index outside the array throws ArrayIndexOutOfBoundsException, so the list values must be
    // indexes into this entries array.
    marginPreference.setSummary(entries[Integer.parseInt((String)newValue)]);
    return true;
  }
}
