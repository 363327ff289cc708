/*
 * Logs a desktop preference click through SettingsActivity.logPreferenceClick and then shows
 * DesktopPreFragment's wallpaper help dialog, which needs only the activity, returning false so
 * the click is not marked as handled.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class PrefClickResetListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    PrefClickResetListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        DesktopPreFragment.showWallpaperHelpDialog(this.fragment.getActivity());
        return false;
    }
}
