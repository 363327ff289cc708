/*
 * Applies a drag-handle opacity chosen in a list-style preference, and unticks the transparent
 * checkbox whenever the new opacity is not zero.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DragHandleOpacityChangeListener implements Preference.OnPreferenceChangeListener {
    final SidebarEverywherePrefFragment fragment;

    DragHandleOpacityChangeListener(SidebarEverywherePrefFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        LauncherSetting.onPreferenceChanged(preference, obj);
        // The value arrives as a string that may hold a decimal, and it is truncated after
        // parsing, so "30.0" gives 30 and "0.9" gives 0.
        int i = (int) Float.parseFloat((String) obj);
        SettingsPrefs.setDragHandleOpacity(fragment.mContext, i);
        // Only an opacity of 0 leaves the transparent box as it is, and the box may be absent.
        if (i != 0 && fragment.pref_drag_handle_transparent != null) {
            fragment.pref_drag_handle_transparent.setChecked(false);
        }
        return true;
    }
}
