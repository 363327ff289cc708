/*
 * Opens the apps-drawer groups screen from the fragment's activity on click, and returns false so
 * the preference framework goes on with its own click handling.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.AppsDrawerGroupsActivity;

final class DrawerGroupsClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment fragment;

    DrawerGroupsClickListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppsDrawerGroupsActivity.open(this.fragment.getActivity());
        return false;
    }
}
