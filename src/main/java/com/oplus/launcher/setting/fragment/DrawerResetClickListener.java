/*
 * On click, opens the dialog shown by the fragment's static showTextSizeDialog helper, and returns
 * false so the framework goes on with its own click handling.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerResetClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment fragment;

    DrawerResetClickListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showTextSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
