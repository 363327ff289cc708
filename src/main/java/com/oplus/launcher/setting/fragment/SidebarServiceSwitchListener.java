/*
 * Turns the sidebar service on or off from a switch. Turning it on needs permission to draw over
 * other apps; without that permission, a toast asks for it and the change is rejected. The service
 * is toggled only when the fragment's service switch is not already in the requested state.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;
import android.widget.Toast;

import com.charging.manager.ChargingManager;
import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherSetting;

final class SidebarServiceSwitchListener implements Preference.OnPreferenceChangeListener {
    final SidebarEverywherePrefFragment fragment;

    SidebarServiceSwitchListener(SidebarEverywherePrefFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        if (((Boolean) obj).booleanValue()) {
            if (!ChargingManager.canDrawOverlays(fragment.mContext)) {
                Toast.makeText(fragment.getActivity(), R.string.window_permission_request, Toast.LENGTH_SHORT).show();
                // Returning false rejects the change, so the switch stays off.
                return false;
            }
            // Enabling while the switch is already on, or disabling while it is off, changes
            // nothing but still returns true.
            if (!fragment.mKKToucherServiceSwitch.isChecked()) {
                LauncherSetting.onPreferenceClicked(preference);
                LauncherSetting.setSidebarServiceEnabled(fragment.mContext, true);
            }
        } else if (fragment.mKKToucherServiceSwitch.isChecked()) {
            LauncherSetting.onPreferenceClicked(preference);
            LauncherSetting.setSidebarServiceEnabled(fragment.mContext, false);
        }
        return true;
    }
}
