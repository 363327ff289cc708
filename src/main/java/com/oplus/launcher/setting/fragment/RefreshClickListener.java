/*
 * Logs the click and asks the owning MorePreFragment to show its restore dialog; the result is
 * false, so the preference's default handling is not suppressed.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class RefreshClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    RefreshClickListener(MorePreFragment morePreFragment) {
        this.fragment = morePreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        MorePreFragment morePreFragment = this.fragment;
        this.fragment.getActivity();
        morePreFragment.showRestoreDialog();
        return false;
    }
}
