/*
 * Matches app titles and their transliterations against the query, then chunks the matches into
 * rows of at most four, keeping list order. performFiltering works on a copy of
 * AppsYaHooSearchView.apps taken under the view's appsLock and sets count to the number of rows,
 * not apps. publishResults stores the rows in the view's rows field for YaHooSearchResultsAdapter.
 * Null or empty text yields no rows.
 */
package com.oplus.launcher;

import android.widget.Filter;

import com.oplus.launcher.util.TransliteratorManager;

import java.util.ArrayList;

/**
 * Filters AppsYaHooSearchView.apps and packs the matches into rows of four for
 * YaHooSearchResultsAdapter.
 */
final class GridFilter extends Filter {
    final YaHooSearchResultsAdapter adapter;

    GridFilter(YaHooSearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    protected final Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();
        String constraintString;
        ArrayList rowApps;
        // AppsSearchFilter lists every app for empty text, but here nothing is shown.
        if (constraint == null) {
            rowApps = new ArrayList();
            results.values = rowApps;
            results.count = rowApps.size();
        } else if (constraint == null || constraint.length() == 0) {
            rowApps = new ArrayList();
            results.values = rowApps;
            results.count = rowApps.size();
        } else {
            // Lowercased, so matching ignores case.
            constraintString = constraint.toString().toLowerCase();
            ArrayList<AppInfo> apps = null;
            synchronized (adapter.view.appsLock) {
                apps = new ArrayList<AppInfo>(AppsYaHooSearchView.apps);
			}
            int appsLength = apps.size();
            ArrayList<ArrayList<AppInfo>> allRows = new ArrayList<ArrayList<AppInfo>>();
            ArrayList<AppInfo> currentRow = new ArrayList<AppInfo>();
            for (int appIndex = 0; appIndex < appsLength; appIndex++) {
                String appCompName;
                String appCompNameWithOutSpace;
                String appPyName;
                String appPyNameWithOutSpace;
                AppInfo app = apps.get(appIndex);
                appCompName = app.title.toString().toLowerCase();
                appCompNameWithOutSpace = appCompName.trim().replace(" ", "");
                appPyName = TransliteratorManager.getInstance().transliterate(appCompName).toLowerCase();
                appPyNameWithOutSpace = appPyName.trim().replace(" ", "");
                // These are prefix checks on the title, its transliteration, and both with spaces
                // removed; for example, "weix" matches "wei xin" through "weixin".
                if (appCompName.startsWith(constraintString) || appPyName.startsWith(constraintString) || appCompNameWithOutSpace.startsWith(constraintString) || appPyNameWithOutSpace.startsWith(constraintString)) {
                    currentRow.add(app);
                } else {
                    String[] compNames = appCompName.split(" ");
                    String[] pyNames = appPyName.split(" ");
                    StringBuffer word = new StringBuffer();
                    // Initials of the transliterated words, e.g. "wei xin" gives "wx"; empty
                    // words are skipped.
                    for (String append : pyNames) {
                        if (append.length() > 0) {
                            word.append(append.charAt(0));
                        }
                    }
                    String pyFirstWords = word.toString();
                    int allNameLgth = compNames.length + pyNames.length;
                    // The initials check uses contains, so both "x" and "wx" match "wei xin".
                    if (pyFirstWords.contains(constraintString)) {
                        currentRow.add(app);
                    } else {
                        // Otherwise the app is added if any title word, or after that any
                        // transliterated word, starts with the query; the break keeps it from
                        // being added twice.
                        int k = 0;
                        while (k < allNameLgth) {
                            if (k < compNames.length) {
                                if (compNames[k].startsWith(constraintString)) {
                                    currentRow.add(app);
                                    break;
                                }
                            } else if (pyNames[k - compNames.length].startsWith(constraintString)) {
                                currentRow.add(app);
                                break;
                            }
                            k++;
                        }
                    }
                }
                // This check runs after every app, matched or not, and closes a row as soon as it
                // holds four. For example, ten matches give rows of 4, 4 and 2, and a count of 3.
                if (currentRow.size() >= 4) {
                    allRows.add(currentRow);
                    currentRow = new ArrayList<AppInfo>();
                }
            }
            // A partly filled last row is kept but an empty one is not, so no row built here is
            // empty.
            if (currentRow.size() > 0) {
                allRows.add(currentRow);
            }
            results.values = allRows;
            results.count = allRows.size();
        }
        return results;
    }

    protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        adapter.view.rows = (ArrayList) results.values;
        // A null value marks the search as having no results and leaves an empty row list.
        if (adapter.view.rows == null) {
            adapter.view.rows = new ArrayList();
            AppsYaHooSearchView.noResults = true;
        }
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetInvalidated();
    }
}
