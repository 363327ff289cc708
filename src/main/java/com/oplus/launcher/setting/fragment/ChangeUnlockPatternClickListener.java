/*
 * Records a click on the unlock-pattern preference and starts ChooseLockPattern for a result from
 * the host activity, passing 1100 with it.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.locker.ChooseLockPattern;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class ChangeUnlockPatternClickListener implements Preference.OnPreferenceClickListener {
    final SecurityPrivacyFragment fragment;

    ChangeUnlockPatternClickListener(SecurityPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        ChooseLockPattern.startForResult(this.fragment.getActivity(), 1100);
        // True marks the click as handled, so no default preference handling follows.
        return true;
    }
}
