/*
 * Links one desktop preference's click to a static dialog helper on DesktopPreFragment and passes
 * the fragment's activity to host the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

/**
 * Records the click, then delegates to DesktopPreFragment.showHowToAddDesktopDialog.
 */
final class DesktopAccessClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    DesktopAccessClickListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        DesktopPreFragment.showHowToAddDesktopDialog(this.fragment.getActivity());
        // Returning false leaves the click unconsumed for default handling.
        return false;
    }
}
