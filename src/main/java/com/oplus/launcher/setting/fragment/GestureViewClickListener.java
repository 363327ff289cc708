/*
 * On a click, reports it and shows a drag-handle controller built from the fragment's context,
 * keeping that controller in the fragment's mGestureView field.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.sidebar.ui.DragHandleController;

final class GestureViewClickListener implements Preference.OnPreferenceClickListener {
    final SidebarEverywherePrefFragment fragment;

    GestureViewClickListener(SidebarEverywherePrefFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        // Each click builds a new controller and overwrites the fragment's reference to the
        // previous one.
        fragment.mGestureView = new DragHandleController(fragment.mContext);
        fragment.mGestureView.show();
        return false;
    }
}
