/*
 * Records the preference click and hands the host activity to AboutPreFragment.rateApp.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class AboutRateClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutRateClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        AboutPreFragment.rateApp(this.fragment.getActivity());
        // False leaves the click to the preference's default handling after the rating step.
        return false;
    }
}
