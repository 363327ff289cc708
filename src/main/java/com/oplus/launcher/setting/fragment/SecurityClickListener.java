/*
 * Routes the security and privacy entry. Without a stored lock pattern it shows the setup notice;
 * with one it asks the user to unlock first.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SecurityClickListener implements Preference.OnPreferenceClickListener {
    final MainPreFragment fragment;

    SecurityClickListener(MainPreFragment mainPreFragment) {
        this.fragment = mainPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        String lockString = SettingsPrefs.getLockPattern(this.fragment.getActivity());
        // A null or empty stored pattern counts as no pattern.
        if (lockString == null || lockString.isEmpty()) {
            MainPreFragment.showSecurityAndPrivacyDialog(this.fragment.getActivity());
        } else {
            // This uses the same request code 1102 as pattern setup, so both paths end in
            // MainPreFragment.onActivityResult opening the security screen on success.
            UnlockPatternActivity.startForResult(this.fragment.getActivity(), 1102, null, null);
        }
        return false;
    }
}
