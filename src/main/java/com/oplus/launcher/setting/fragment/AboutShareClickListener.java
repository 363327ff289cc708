/*
 * Records the preference click and passes the host activity to LauncherUtils.shareApp.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.LauncherUtils;

final class AboutShareClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutShareClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        LauncherUtils.shareApp(this.fragment.getActivity());
        // Returning false means the click is not marked as handled, so default preference handling
        // still runs.
        return false;
    }
}
