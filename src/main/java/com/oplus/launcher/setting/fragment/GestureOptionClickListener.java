/*
 * Each tap is logged, and then GesturePreFragment.startAppChooser receives the host activity and
 * the clicked preference; the listener returns false so the preference still handles the click
 * itself.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class GestureOptionClickListener implements Preference.OnPreferenceClickListener {
    final GesturePreFragment fragment;

    GestureOptionClickListener(GesturePreFragment gesturePreFragment) {
        this.fragment = gesturePreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        GesturePreFragment.startAppChooser(this.fragment.getActivity(), preference);
        return false;
    }
}
