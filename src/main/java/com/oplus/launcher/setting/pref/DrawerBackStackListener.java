/*
 * On each back stack change of DrawerSortingPrefActivity's fragment manager, looks up the fragment
 * tagged SETTINGS_FRAGMENT, casts it to ProfileBaseFragment and puts its title in the toolbar;
 * this relies on that tag being present.
 */
package com.oplus.launcher.setting.pref;

import android.app.FragmentManager;

import com.oplus.launcher.setting.fragment.ProfileBaseFragment;

final class DrawerBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final DrawerSortingPrefActivity activity;

    DrawerBackStackListener(DrawerSortingPrefActivity drawerSortingPrefActivity) {
        this.activity = drawerSortingPrefActivity;
    }

    @Override
    public final void onBackStackChanged() {
        this.activity.setToolbarTitle(((ProfileBaseFragment) this.activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")).getTitle());
    }
}
