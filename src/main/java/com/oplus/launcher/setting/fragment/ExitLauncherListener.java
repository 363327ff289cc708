/*
 * Handles the exit-launcher preference by reporting the click, broadcasting an exit action,
 * clearing this app as default home if it currently is, and closing the settings activity.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class ExitLauncherListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    ExitLauncherListener(MorePreFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);
        Intent intent = new Intent("com.oplus.launcher.broadcast.action_exit_launcher");
        fragment.getActivity().sendBroadcast(intent);
        if (SettingsActivity.isDefaultLauncher(fragment.mContext)) {
            SettingsActivity.clearDefaultLauncher(fragment.getActivity());
        }
        // finish comes last, so the broadcast and the default-launcher step still have a live
        // activity to use.
        fragment.getActivity().finish();
        return false;
    }
}
