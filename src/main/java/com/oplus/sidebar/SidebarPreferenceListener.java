package com.oplus.sidebar;

import android.content.SharedPreferences;

/**
 * SwitchService's listener: a change of one of the settings SidebarSettings reads is applied
 * to the sidebar; other keys are ignored.
 */
final class SidebarPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SwitchService service;

    SidebarPreferenceListener(SwitchService service) {
        this.service = service;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && (key.startsWith("handle_") || key.startsWith("drag_handle_") || key.startsWith("pref_drag_handle_") || "animate".equals(key))) {
            service.applyPreferences(service, prefs, key);
        }
    }
}
