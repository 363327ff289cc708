/*
 * Records a click, marks the theme as changed through ThemePreFragment.markThemeChanged, then
 * opens KKStoreTabHostActivity with false as its flag.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.theme.store.KKStoreTabHostActivity;

final class ThemeStoreOpenClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    ThemeStoreOpenClickListener(ThemePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        ThemePreFragment.markThemeChanged(this.fragment);
        KKStoreTabHostActivity.start(this.fragment.mContext, false);
        // False leaves default handling in place.
        return false;
    }
}
