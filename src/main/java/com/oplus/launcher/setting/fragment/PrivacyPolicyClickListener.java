/*
 * Records a click and passes the host activity to AboutPreFragment.openPrivacyPolicy.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    PrivacyPolicyClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        AboutPreFragment.openPrivacyPolicy(this.fragment.getActivity());
        // False lets the preference's default click handling run afterwards.
        return false;
    }
}
