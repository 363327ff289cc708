package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class TextSizeClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    TextSizeClickListener(ThemePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        // Passes the fragment and its host activity to showTextSizeDialog. False leaves the click
        // to default handling.
        ThemePreFragment.showTextSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
