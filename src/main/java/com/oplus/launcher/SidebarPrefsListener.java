/*
 * Watches shared preferences and forwards changes to sidebar settings to
 * LauncherService.applySidebarSettings, passing the service as its own context together with the
 * prefs and the changed key.
 */
package com.oplus.launcher;

import android.content.SharedPreferences;

final class SidebarPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final LauncherService service;

    SidebarPrefsListener(LauncherService launcherService) {
        this.service = launcherService;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String sidebarKey) {
        // Only sidebar-related keys are forwarded to the service
        if ("adjust_handle".equals(sidebarKey) || "animate".equals(sidebarKey) || "auto_hide_handle".equals(sidebarKey) || "drag_handle_color".equals(sidebarKey) || "drag_handle_enable".equals(sidebarKey) || "drag_handle_location_new".equals(sidebarKey) || "pref_drag_handle_opacity".equals(sidebarKey) || "pref_drag_handle_transparent".equals(sidebarKey) || "handle_height_land".equals(sidebarKey) || "handle_height_port".equals(sidebarKey) || "handle_pos_start_relative_land".equals(sidebarKey) || "handle_pos_start_relative_port".equals(sidebarKey) || "show_rambar".equals(sidebarKey) || "start_on_boot".equals(sidebarKey)) {
            // The condition checks fourteen keys; equals is called on each literal, so a null key
            // matches none and nothing is forwarded.
            this.service.applySidebarSettings(this.service, prefs, sidebarKey);
        }
    }
}
