/*
 * Opens the dock background settings screen on a click; any exception from starting it, such as a
 * missing activity, is printed and swallowed, and the listener still returns false.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.oplus.launcher.setting.DockBgSettingActivity;

final class DockBgClickListener implements Preference.OnPreferenceClickListener {
    final DockPreFragment fragment;

    DockBgClickListener(DockPreFragment dockPreFragment) {
        this.fragment = dockPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        try {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), DockBgSettingActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
