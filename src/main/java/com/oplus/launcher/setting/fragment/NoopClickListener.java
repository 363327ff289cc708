/*
 * Does nothing but return true, which marks every click as handled and stops default preference
 * handling.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

final class NoopClickListener implements Preference.OnPreferenceClickListener {
    final PlainPreferenceFragment owner;

    NoopClickListener(PlainPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return true;
    }
}
