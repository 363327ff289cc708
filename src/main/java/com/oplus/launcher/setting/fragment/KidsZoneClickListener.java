/*
 * Reports a KidsZone enable event to StatsReporter, using the security and privacy fragment's
 * context, when the checkbox preference it was built with is checked at the time the listener
 * runs; it returns true whatever the state, so the click counts as handled.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.pref.CheckBoxPreference;

final class KidsZoneClickListener implements Preference.OnPreferenceClickListener {
    final SecurityPrivacyFragment fragment;
    final CheckBoxPreference preference;

    KidsZoneClickListener(SecurityPrivacyFragment securityPrivacyFragment, CheckBoxPreference checkBoxPreference) {
        this.fragment = securityPrivacyFragment;
        this.preference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.preference.isChecked()) {
            StatsReporter.reportEventType(this.fragment.mContext, "KidsZone", "enableKidsZone");
        }
        return true;
    }
}
