/*
 * Links a dock preference click to the fragment's static icon-size dialog helper and passes it
 * both the fragment and the fragment's activity.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

/**
 * Records the click, then delegates to DockPreFragment.showIconSizeDialog.
 */
final class DockDialogClickListener implements Preference.OnPreferenceClickListener {
    final DockPreFragment fragment;

    DockDialogClickListener(DockPreFragment dockPreFragment) {
        this.fragment = dockPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        DockPreFragment.showIconSizeDialog(this.fragment, this.fragment.getActivity());
        // Returning false keeps the click unconsumed.
        return false;
    }
}
