package com.oplus.launcher;

import android.content.DialogInterface;

import com.oplus.analytics.StatsReporter;

/**
 * Negative button of the search-bar removal dialog. It only records the cancel event and changes
 * no setting.
 */
final class SearchCancelListener implements DialogInterface.OnClickListener {
    final SearchBarLongClickListener owner;

    SearchCancelListener(SearchBarLongClickListener searchBarLongClickListener) {
        this.owner = searchBarLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatsReporter.reportEvent(this.owner.launcher.getApplicationContext(), "click_desktop_search_cancel");
    }
}
