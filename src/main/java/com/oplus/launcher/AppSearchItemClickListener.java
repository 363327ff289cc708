package com.oplus.launcher;

import android.view.View;

final class AppSearchItemClickListener implements View.OnClickListener {
    final SearchResultsAdapter adapter;
    final AppInfo app;

    AppSearchItemClickListener(SearchResultsAdapter searchResultsAdapter, AppInfo appInfo) {
        this.adapter = searchResultsAdapter;
        this.app = appInfo;
    }

    public final void onClick(View v) {
        SearchResultsAdapter adapter = this.adapter;
        AppInfo app = this.app;
        new StringBuilder("location app -- ").append(app.toString());
        // Only a Launcher context can locate the app and close the search; the keyboard is put
        // away in either case.
        if (adapter.searchView.getContext() instanceof Launcher) {
            ((Launcher) adapter.searchView.getContext()).locateApp(app);
            adapter.searchView.closeSearch();
        }
        this.adapter.searchView.hideSoftInput();
    }
}
