/*
 * On each back stack change of CommonSecurityAndPrivacyPrefActivity, finds the fragment tagged
 * SETTINGS_FRAGMENT, casts it to ProfileBaseFragment and shows its title in the toolbar through
 * setToolbarTitle; the tag must be present.
 */
package com.oplus.launcher.setting.pref;

import android.app.FragmentManager;

import com.oplus.launcher.setting.fragment.ProfileBaseFragment;

final class SecurityBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final CommonSecurityAndPrivacyPrefActivity activity;

    SecurityBackStackListener(CommonSecurityAndPrivacyPrefActivity commonSecurityAndPrivacyPrefActivity) {
        this.activity = commonSecurityAndPrivacyPrefActivity;
    }

    @Override
    public final void onBackStackChanged() {
        this.activity.setToolbarTitle(((ProfileBaseFragment) this.activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")).getTitle());
    }
}
