/*
 * On click, opens the app picker for hiding apps. It is preloaded with the currently hidden apps,
 * turned into a list by LauncherUtils.toList, and titled with select_app_to_hide. It returns false
 * so default click handling goes on.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;

final class HiddenAppsPickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment fragment;

    HiddenAppsPickListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ChoseAppsActivity.launchPicker(this.fragment.getActivity(), LauncherUtils.toList(SettingsPrefs.getHiddenApps(this.fragment.getActivity())),
                this.fragment.getString(R.string.select_app_to_hide));
        return false;
    }
}
