/*
 * Records a click and opens ChoseAppsActivity for a result. It preselects the apps currently under
 * app lock, converted by LauncherUtils.toList, titles the picker from a string resource and passes
 * 68 as the last argument. Apart from the list, title and number, it follows the same path as
 * GuestModeAppsClickListener.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;

final class SelectAppsClickListener implements Preference.OnPreferenceClickListener {
    final SecurityPrivacyFragment fragment;

    SelectAppsClickListener(SecurityPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        Activity activity = this.fragment.getActivity();
        this.fragment.getActivity();
        ChoseAppsActivity.startForResult(activity,
                LauncherUtils.toList(SettingsPrefs.getAppLockApps(this.fragment.getActivity())),
                "com.oplus.launcher;",
                this.fragment.getString(R.string.pref_common_select_application_title),
                68);
        // True consumes the click, so no default handling follows.
        return true;
    }
}
