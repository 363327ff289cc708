/*
 * Records the preference click, stores an exit request in SettingsPrefs, then finishes the host
 * activity.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class AboutFinishClickListener
        implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutFinishClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        // The exit request is written before finish(), so it is already stored when the activity
        // closes.
        SettingsPrefs.setExitRequested(this.fragment.getActivity(), true);
        this.fragment.getActivity().finish();
        // False leaves the click to the preference's default handling.
        return false;
    }
}
