/*
 * Keeps the transparent checkbox and the opacity setting in step: a checked box stores opacity 0,
 * an unchecked one stores 30, and the opacity list shows the same value.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DragHandleOpacityClickListener implements Preference.OnPreferenceClickListener {
    final SidebarEverywherePrefFragment fragment;

    DragHandleOpacityClickListener(SidebarEverywherePrefFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        int value = fragment.pref_drag_handle_transparent.isChecked() ? 0 : 30;
        SettingsPrefs.setDragHandleOpacity(fragment.mContext, value);
        // The opacity list may not exist, so it is updated only when present.
        if (fragment.mDragHandleOpacity != null) {
            fragment.mDragHandleOpacity.setValue(String.valueOf(value));
        }
        return false;
    }
}
