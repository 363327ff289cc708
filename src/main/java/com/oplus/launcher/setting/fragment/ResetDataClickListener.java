/*
 * Logs the click, then calls MorePreFragment.showBackupDialog for the hosting activity; returning
 * false keeps the preference's own click handling.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class ResetDataClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    ResetDataClickListener(MorePreFragment morePreFragment) {
        this.fragment = morePreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        MorePreFragment.showBackupDialog(this.fragment.getActivity());
        return false;
    }
}
