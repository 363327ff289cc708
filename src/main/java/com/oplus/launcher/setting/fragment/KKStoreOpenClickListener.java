/*
 * Opens KKStoreTabHostActivity from the fragment's context with true as its flag; unlike
 * ThemeStoreOpenClickListener, it records no click.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.theme.store.KKStoreTabHostActivity;

final class KKStoreOpenClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    KKStoreOpenClickListener(ThemePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        KKStoreTabHostActivity.start(this.fragment.mContext, true);
        // False leaves default handling in place.
        return false;
    }
}
