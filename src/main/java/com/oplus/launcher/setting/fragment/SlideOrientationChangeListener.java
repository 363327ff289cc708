/*
 * On a slide orientation change, enables the fragment's transition effect preference only for
 * "Horizontal" and rewrites the summary with SlideOrientationHelper. It returns true so the new
 * value is kept.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.util.SlideOrientationHelper;

final class SlideOrientationChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment fragment;

    SlideOrientationChangeListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The match is exact and case-sensitive, so any other value disables the transition effect
        // preference.
        boolean z = obj.toString().equals("Horizontal");
        this.fragment.transitionEffectPref.setEnabled(z);
        preference.setSummary(SlideOrientationHelper.summaryFor(this.fragment.getActivity(), (String) obj));
        return true;
    }
}
