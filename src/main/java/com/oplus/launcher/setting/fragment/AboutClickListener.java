/*
 * Handles a click on the About preference by reporting the click to the settings activity and then
 * opening the help page from the fragment's activity.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);

        AboutPreFragment.openHelpPage(fragment.getActivity());
        // Returning false leaves the preference's default click handling in place.
        return false;
    }
}
