package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.util.LauncherUtils;

final class PackageRemoveClickListener implements View.OnClickListener {
    final SearchResultsAdapter adapter;
    final AppInfo app;

    PackageRemoveClickListener(SearchResultsAdapter searchResultsAdapter, AppInfo appInfo) {
        this.adapter = searchResultsAdapter;
        this.app = appInfo;
    }

    /**
     * A click launches the app by its package name, then puts the keyboard away.
     */
    public final void onClick(View v) {
        LauncherUtils.launchApp(this.adapter.searchView.context, this.app.componentName.getPackageName());
        this.adapter.searchView.hideSoftInput();
    }
}
