/*
 * Reports the chosen drawer sorting value to analytics under "click_drawer_setting_sorting_para"
 * on each change, then returns true so the framework keeps it.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.analytics.StatsReporter;

final class SortingChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment fragment;

    SortingChangeListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        StatsReporter.reportEventType(this.fragment.getActivity(), "click_drawer_setting_sorting_para", (String) newValue);
        return true;
    }
}
