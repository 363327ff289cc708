/*
 * Logs a desktop preference click through SettingsActivity.logPreferenceClick and then asks
 * DesktopPreFragment to show its grid size dialog for the fragment's activity, returning false so
 * the click is not marked as handled.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class PrefClickOpenListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    PrefClickOpenListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        DesktopPreFragment.showGridSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
