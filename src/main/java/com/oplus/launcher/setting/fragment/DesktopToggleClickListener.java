/*
 * Handles clicks on the swipe-left preference: when it is checked, this unchecks infinite
 * scrolling and lets DesktopPreFragment.checkGoogleSearch decide the result.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class DesktopToggleClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    DesktopToggleClickListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // An unchecked option needs neither the exclusion nor the search check, so the method
        // returns early.
        if (!this.fragment.allowSwipeLeftPref.isChecked()) {
            return false;
        }
        if (this.fragment.infiniteScrollingPref != null) {
            this.fragment.infiniteScrollingPref.setChecked(false);
            this.fragment.infiniteScrollingPref.shouldCommit();
        }
        // The result of checkGoogleSearch becomes the click result, and true consumes the click.
        return DesktopPreFragment.checkGoogleSearch(this.fragment.getActivity(), this.fragment.allowSwipeLeftPref);
    }
}
