/*
 * Records a click and opens ChoseAppsActivity for a result. It preselects the apps currently
 * hidden in guest mode, converted by LauncherUtils.toList, titles the picker from a string
 * resource and passes 71 as the last argument.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;

final class GuestModeAppsClickListener implements Preference.OnPreferenceClickListener {
    final SecurityPrivacyFragment fragment;

    GuestModeAppsClickListener(SecurityPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        Activity activity = this.fragment.getActivity();
        this.fragment.getActivity();
        ChoseAppsActivity.startForResult(activity,
                LauncherUtils.toList(SettingsPrefs.getGuestModeHiddenApps(this.fragment.getActivity())),
                "com.oplus.launcher;",
                this.fragment.getString(R.string.pref_common_set_hidden_apps_for_guest_mode_title),
                71);
        // True consumes the click, so no default handling follows.
        return true;
    }
}
