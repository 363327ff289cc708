/*
 * Logs a desktop preference click through SettingsActivity.logPreferenceClick and then opens
 * DesktopPreFragment's icon scale dialog for the fragment's activity, handing it the fragment's
 * iconScalePref, and returns false so the click is not marked as handled.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class PrefClickRefreshListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    PrefClickRefreshListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        DesktopPreFragment.showIconScaleDialog(this.fragment, this.fragment.getActivity(), this.fragment.iconScalePref);
        return false;
    }
}
