/*
 * On a slide orientation change from DrawerSortingPreFragment, records the change through
 * LauncherSetting and rewrites the summary with SlideOrientationHelper. It returns true so the new
 * value is kept.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.util.SlideOrientationHelper;

final class SortingPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerSortingPreFragment owner;

    SortingPreferenceChangeListener(DrawerSortingPreFragment drawerSortingPreFragment) {
        this.owner = drawerSortingPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.applyChange(preference, newValue);
        preference.setSummary(SlideOrientationHelper.summaryFor(this.owner.getActivity(), (String) newValue));
        return true;
    }
}
