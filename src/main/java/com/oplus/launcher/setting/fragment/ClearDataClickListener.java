/*
 * Logs the tap and shows MorePreFragment's import dialog for the hosting activity; returning false
 * leaves the preference's own click handling in place.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class ClearDataClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    ClearDataClickListener(MorePreFragment morePreFragment) {
        this.fragment = morePreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        MorePreFragment.showImportDialog(this.fragment.getActivity());
        return false;
    }
}
