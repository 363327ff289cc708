package com.oplus.vote;

import android.view.View;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Submit action. It reports each chosen option, and all of them with a typed reason, marks the
 * key as voted only when something was chosen or typed, and always closes.
 */
final class VoteSubmitListener implements View.OnClickListener {
    final VotePage page;
    
    VoteSubmitListener(final VotePage page) {
        this.page = page;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.page.enabled) {
            final StringBuffer sb = new StringBuffer();
            // Each entry is an Integer index into the shuffled options. Choosing A and B with
            // reason "x" gives "A;B; x;".
            for (int size = this.page.selectedIndices.size(), i = 0; i < size; ++i) {
                final int intValue = (Integer) this.page.selectedIndices.get(i);
                final String text = ((VoteOption) this.page.options.get(intValue)).text;
                StatsReporter.reportEventType(this.page.context, "Vote_V5.0" + this.page.voteKey, text);
                sb.append(text).append(";");
            }
            final String trim = this.page.reasonInput.getText().toString().trim();
            if (!trim.equals("")) {
                sb.append(" ").append(trim).append(";");
                StatsReporter.reportEventType(this.page.context, "Vote_V5.0" + this.page.voteKey, new String(sb));
            }
            // An empty submit leaves the vote enabled, so it can be shown again.
            if (this.page.selectedIndices.size() > 0 || !trim.equals("")) {
                SettingsPrefs.setVoteEnabled(this.page.context, this.page.voteKey, false);
            }
        }
        // Runs even when the vote is disabled, so the button then just closes.
        this.page.notifyFinished();
    }
}
