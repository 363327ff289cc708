/*
 * Records a margin list change, then sets the list's summary to the label at the new value's
 * position in the desktop margin entries.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.ListPreference;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class DesktopMarginSummaryListener implements Preference.OnPreferenceChangeListener {
    final DesktopPreFragment fragment;
    final ListPreference preference;

    DesktopMarginSummaryListener(DesktopPreFragment desktopPreFragment, ListPreference listPreference) {
        this.fragment = desktopPreFragment;
        this.preference = listPreference;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        SettingsActivity.trackPreferenceChange(preference, obj);
        // Example: the value "0" selects the first entry's label; an index past the end of the
        // array throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        this.preference.setSummary(this.fragment.getResources().getStringArray(R.array.pref_desktop_margin_entries)[Integer.parseInt((String) obj)]);
        // Returning true lets the change be stored.
        return true;
    }
}
