package com.oplus.launcher;

import android.content.DialogInterface;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Positive button of the search-bar removal dialog.
 */
final class SearchRemoveListener implements DialogInterface.OnClickListener {
    final SearchBarLongClickListener owner;

    SearchRemoveListener(SearchBarLongClickListener searchBarLongClickListener) {
        this.owner = searchBarLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The preference is written first, so the launcher call that follows sees the search bar
        // as disabled.
        SettingsPrefs.setSearchBarEnabled(this.owner.launcher.getApplicationContext(), false);
        Launcher.hideSearchBar(this.owner.launcher);
        StatsReporter.reportEvent(this.owner.launcher.getApplicationContext(), "click_desktop_search_remove");
    }
}
