/*
 * After logging the click, starts GesturePreFragment's chooser for this preference, using the
 * activity that hosts the gesture fragment; it returns false so other click handling still
 * applies.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class GestureSpeedClickListener implements Preference.OnPreferenceClickListener {
    final GesturePreFragment fragment;

    GestureSpeedClickListener(GesturePreFragment gesturePreFragment) {
        this.fragment = gesturePreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        GesturePreFragment.startAppChooser(this.fragment.getActivity(), preference);
        return false;
    }
}
