/*
 * On click, opens the icon scale dialog through the fragment's static helper, passing
 * iconScalePref as the preference it works on. It returns false so default click handling goes on.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerPositionClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment fragment;

    DrawerPositionClickListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showIconScaleDialog(this.fragment, this.fragment.getActivity(), this.fragment.iconScalePref);
        return false;
    }
}
