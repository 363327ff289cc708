/*
 * Opens the drawer's portrait grid dialog through a static helper on DrawerPreFragment; the click
 * is not recorded, and returning false leaves it unconsumed.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerDialogClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment fragment;

    DrawerDialogClickListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showPortraitGridDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
