/*
 * Records a click and opens a feedback email through LauncherUtils.sendEmail. The subject is
 * formatted from a string resource with the app version name, and the body is ReleaseInfo's
 * summary for the host activity.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.ReleaseInfo;

final class FeedbackEmailClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    FeedbackEmailClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference clickPreference) {
        SettingsActivity.trackPreferenceClick(clickPreference);
        LauncherUtils.sendEmail(this.fragment.getActivity(), "support@launcher.example",
                this.fragment.getString(R.string.email_feedback_title,
                        LauncherUtils.getVersionName(this.fragment.getActivity())),
                ReleaseInfo.getSummary(this.fragment.getActivity()));
        // False leaves further click handling to the preference.
        return false;
    }
}
