/*
 * Sets the desktop margin list's summary to the chosen entry's label when its value changes, after
 * recording the change.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.ListPreference;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class DesktopMarginChangeListener implements Preference.OnPreferenceChangeListener {
    final DesktopPreFragment fragment;
    final ListPreference preference;

    DesktopMarginChangeListener(DesktopPreFragment desktopPreFragment, ListPreference listPreference) {
        this.fragment = desktopPreFragment;
        this.preference = listPreference;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        SettingsActivity.trackPreferenceChange(preference, obj);
        // The new value is a string index into the margin entries array, so "2" shows entry 2; a
        // non-numeric value throws NumberFormatException.
        this.preference.setSummary(this.fragment.getResources().getStringArray(R.array.pref_desktop_margin_entries)[Integer.parseInt((String) obj)]);
        // Returning true accepts the new value, so the list preference saves it.
        return true;
    }
}
