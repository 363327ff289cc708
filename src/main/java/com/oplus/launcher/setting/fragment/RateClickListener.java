/*
 * Logs the tap and calls AboutPreFragment.rateApp with the fragment's activity; returning false
 * leaves the preference's default click behaviour in place.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class RateClickListener implements Preference.OnPreferenceClickListener {
    final MainPreFragment fragment;

    RateClickListener(MainPreFragment mainPreFragment) {
        this.fragment = mainPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        AboutPreFragment.rateApp(this.fragment.getActivity());
        return false;
    }
}
