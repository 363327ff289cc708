/*
 * When the sidebar style preference changes, resets the sidebar background color to the default
 * for the new style. "not full screen" gets one color and every other style gets the full-screen
 * color. Nothing is reset when the chosen style equals the stored one.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;
import android.text.TextUtils;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SidebarColorChangeListener implements Preference.OnPreferenceChangeListener {
    final SidebarPreFragment fragment;

    SidebarColorChangeListener(SidebarPreFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        LauncherSetting.onPreferenceChanged(preference, obj);
        String str = obj.toString();
        // Choosing the style that is already stored again keeps any custom background color.
        if (!TextUtils.equals(str, SettingsPrefs.getSidebarStyle(fragment.mContext))) {
            if (TextUtils.equals(str, "not full screen")) {
                SettingsPrefs.setSidebarBackgroundColor(fragment.mContext,
                        fragment.getResources().getColor(R.color.sidebar_background_color_not_full_screen));
            } else {
                SettingsPrefs.setSidebarBackgroundColor(fragment.mContext,
                        fragment.getResources().getColor(R.color.sidebar_background_color_full_screen));
            }
        }
        // Returning true lets the preference save the new style.
        return true;
    }
}
