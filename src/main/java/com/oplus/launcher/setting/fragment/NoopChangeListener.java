/*
 * Accepts every new value by returning true, so the preference stores it; it does nothing else.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

final class NoopChangeListener implements Preference.OnPreferenceChangeListener {
    final PlainPreferenceFragment owner;

    NoopChangeListener(PlainPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
