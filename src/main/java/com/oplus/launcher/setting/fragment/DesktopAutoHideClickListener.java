/*
 * Keeps two desktop options from being on together: when a click finds infinite scrolling checked,
 * it also unchecks the swipe-left option, and DesktopToggleClickListener handles the reverse case.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class DesktopAutoHideClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    DesktopAutoHideClickListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // When allowSwipeLeftPref is null the step is skipped; infiniteScrollingPref is
        // dereferenced directly, so it must be set.
        if (this.fragment.allowSwipeLeftPref != null && this.fragment.infiniteScrollingPref.isChecked()) {
            this.fragment.allowSwipeLeftPref.setChecked(false);
            this.fragment.allowSwipeLeftPref.shouldCommit();
        }
        return false;
    }
}
