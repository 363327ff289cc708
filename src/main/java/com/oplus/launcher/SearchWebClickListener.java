/*
 * Opens a web search for the typed text: it records a stats event, builds a VIEW intent and starts
 * that intent from the view's context.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oplus.analytics.StatsReporter;

final class SearchWebClickListener implements View.OnClickListener {
    final AppsYaHooSearchView view;

    SearchWebClickListener(AppsYaHooSearchView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        StatsReporter.reportEvent(this.view.context, "click_desktop_search_goto_web");
        String searchContent = this.view.searchInput.getText().toString();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The typed text is URI-encoded and appended to searchUrl.
        intent.setData(Uri.parse(AppsYaHooSearchView.searchUrl + Uri.encode(searchContent)));
        // Any failure to start the activity is swallowed; the stats event has already been sent by
        // then.
        try {
            this.view.getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
