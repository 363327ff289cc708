/*
 * On each back stack change of SettingsActivity, finds the fragment tagged SETTINGS_FRAGMENT,
 * casts it to ProfileBaseFragment and passes its title to setToolbarTitle.
 */
package com.oplus.launcher.setting.pref;

import android.app.FragmentManager;

import com.oplus.launcher.setting.fragment.ProfileBaseFragment;

final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final SettingsActivity activity;

    SettingsBackStackListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onBackStackChanged() {
        this.activity.setToolbarTitle(((ProfileBaseFragment) this.activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")).getTitle());
    }
}
