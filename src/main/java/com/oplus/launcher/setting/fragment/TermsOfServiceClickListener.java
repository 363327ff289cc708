/*
 * Records a click and passes the host activity to AboutPreFragment.openTermsOfService.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class TermsOfServiceClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    TermsOfServiceClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        AboutPreFragment.openTermsOfService(this.fragment.getActivity());
        // False keeps the preference's default click handling.
        return false;
    }
}
