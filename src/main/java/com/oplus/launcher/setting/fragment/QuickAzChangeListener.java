/*
 * Reports a "click_enable_a-z" analytics event each time the quick A-Z preference changes, and
 * returns true so the framework keeps the new value.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.analytics.StatsReporter;

final class QuickAzChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment fragment;

    QuickAzChangeListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        StatsReporter.reportEvent(this.fragment.getActivity(), "click_enable_a-z");
        return true;
    }
}
