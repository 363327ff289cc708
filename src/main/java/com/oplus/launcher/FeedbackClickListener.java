/*
 * On click, records the preference click and opens an email to the feedback address, with a
 * subject from a string resource formatted with the version name and a body from ReleaseInfo's
 * summary.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.ReleaseInfo;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    FeedbackClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherUtils.sendEmail(this.setting,
                "feedback@launcher.example",
                this.setting.getString(R.string.email_feedback_title, LauncherUtils.getVersionName(this.setting)),
                ReleaseInfo.getSummary(this.setting));
        // Returns false, so the preference's default click handling still runs.
        return false;
    }
}
