/*
 * Reports a vote's answers as analytics events through StatsReporter when the submit view is
 * clicked, then closes the activity. The text of each chosen option is reported on its own and
 * also appended to a semicolon-separated summary, followed by the trimmed free-text reason. The
 * summary is reported only when the activity is active and the reason is not empty. The activity's
 * screenSize, cleanupExtraInfo, cleanupInfo, sdkVersion and home packages are reported afterwards,
 * whatever was chosen.
 */
package com.oplus.vote;

import android.view.View;

import com.oplus.analytics.StatsReporter;

import java.util.HashMap;

final class SubmitClickListener implements View.OnClickListener {
    final VoteActivity activity;

    SubmitClickListener(VoteActivity voteActivity) {
        this.activity = voteActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < this.activity.choices.size(); i2++) {
            int intValue = this.activity.choices.get(i2).intValue();
            String str = this.activity.options.get(intValue).text;
            StatsReporter.reportEventType(this.activity.getApplicationContext(), "uninstall_survey_param", str);
            // Example: choosing the options "A" and "C" with the reason "slow" builds "A;C;
            // slow;".
            stringBuffer.append(str).append(";");
        }
        String trim = this.activity.reasonInput.getText().toString().trim();
        if (!trim.equals("")) {
            stringBuffer.append(" ").append(trim).append(";");
        }
        if (this.activity.active) {
            if (this.activity.choices.size() <= 0) {
                trim.equals("");
            }
            if (!trim.equals("")) {
                StatsReporter.reportEventType(this.activity.getApplicationContext(), "uninstall_survey_param", new String(stringBuffer));
            }
        }
        HashMap hashMap = new HashMap();
        StatsReporter.reportEventType(this.activity.getApplicationContext(), "uninstall_phone_display_p", this.activity.screenSize);
        StatsReporter.reportEventType(this.activity.getApplicationContext(), "uninstall_phone_free_memory_p", this.activity.cleanupExtraInfo);
        StatsReporter.reportEventType(this.activity.getApplicationContext(), "uninstall_phone_memory_p", this.activity.cleanupInfo);
        StatsReporter.reportEventType(this.activity.getApplicationContext(), "uninstall_phone_android_version_p", this.activity.sdkVersion);
        hashMap.clear();
        // At most the first ten home packages are reported
        while (i < this.activity.homePackages.size()) {
            // Keys come from StatsReporter.typeNames by index, so that array must hold at least
            // ten names once ten or more home packages exist.
            if (i <= 9) {
                hashMap.put(StatsReporter.typeNames[i], this.activity.homePackages.get(i));
            }
            i++;
        }
        com.b.a.b.a(this.activity.getApplicationContext(), "uninstall_phone_launcher_p", hashMap);
        this.activity.finish();
    }
}
