/*
 * Filters the search view's app list against typed text for SearchResultsAdapter. performFiltering
 * copies searchView.apps under appsLock, matches each title and its transliteration, and returns a
 * flat list of matches. publishResults stores that list in searchView.filteredApps and notifies
 * the adapter. Null or empty text returns every app.
 */
package com.oplus.launcher;

import android.widget.Filter;

import com.oplus.launcher.util.TransliteratorManager;

import java.util.ArrayList;

final class AppsSearchFilter extends Filter {
    final SearchResultsAdapter adapter;

    AppsSearchFilter(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Filter runs this off the UI thread, so it works only on a snapshot of apps taken under
     * appsLock.
     */
    protected final Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();
        if (constraint == null || constraint.length() == 0) {
            ArrayList<AppInfo> apps;
            synchronized (this.adapter.searchView.appsLock) {
                apps = new ArrayList<>(this.adapter.searchView.apps);
            }
            // The count is the list size; the adapter reads the list itself from filteredApps.
            results.values = apps;
            results.count = apps.size();
        } else {
            ArrayList<AppInfo> apps;
            // Matching ignores case because both the query and the titles are lowercased.
            String constraintString = constraint.toString().toLowerCase();
            synchronized (this.adapter.searchView.appsLock) {
                apps = new ArrayList<>(this.adapter.searchView.apps);
            }
            int count = apps.size();
            ArrayList<AppInfo> filterResults = new ArrayList<>();
            try {
                for (int i = 0; i < count; i++) {
                    AppInfo app = apps.get(i);
                    String appCompName = app.title.toString().toLowerCase();
                    String appPinYinLabel = TransliteratorManager.getInstance().transliterate(appCompName).toLowerCase();
                    String appCompNameNoSpace = appCompName.trim().replaceAll(" ", "");
                    String appPinYinLabelNoSpace = appPinYinLabel.trim().replaceAll(" ", "");
                    // These are the fast checks: a prefix of the title or of its transliteration,
                    // a substring anywhere in the space-free title, or a prefix of the space-free
                    // transliteration. For example, the query "pho" matches "my phone" through the
                    // space-free "myphone".
                    if (appCompName.startsWith(constraintString) || appPinYinLabel.startsWith(constraintString) || appCompNameNoSpace.contains(constraintString) || appPinYinLabelNoSpace.startsWith(constraintString)) {
                        filterResults.add(app);
                    } else {
                        // isAdd stops later stages from adding the same app twice.
                        boolean isAdd = false;
                        String[] words = appCompName.split(" ");
                        String[] zhWords = appPinYinLabel.split(" ");
                        // Walks the title words and then the transliterated words as one index
                        // range; the first word that starts with the query adds the app once.
                        int length = words.length + zhWords.length;
                        int k = 0;
                        while (true) {
                            if (k >= length) {
                                break;
                            } else if (k < words.length) {
                                if (words[k].startsWith(constraintString)) {
                                    filterResults.add(app);
                                    isAdd = true;
                                    break;
                                }
                            } else if (zhWords[k - words.length].startsWith(constraintString)) {
                                filterResults.add(app);
                                isAdd = true;
                                break;
                            }
                            k++;
                        }
                        if (!isAdd) {
                            String shortString = "";
                            // Initials of the transliterated words, e.g. "wei xin" gives "wx";
                            // empty words add nothing.
                            for (String substring : zhWords) {
                                shortString = shortString + (substring.isEmpty() ? "" : substring.substring(0, 1));
                            }
                            if (shortString.contains(constraintString)) {
                                filterResults.add(app);
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {
                            // As a last resort, leading transliterated words are dropped one by
                            // one from the space-free string and the rest is tested, so a query
                            // can run across word boundaries. For example, with "wei xin hao" and
                            // the query "xinh", "weixinhao" becomes "xinhao", which matches.
                            for (int j = 0; j < zhWords.length - 1; j++) {
                                int wordLength = zhWords[j].length();
                                if (wordLength > 0 && (appPinYinLabelNoSpace = appPinYinLabelNoSpace.substring(wordLength, appPinYinLabelNoSpace.length())).startsWith(constraintString)) {
                                    filterResults.add(app);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure stops the search; the matches found so far are kept
            }
            results.values = filterResults;
            results.count = filterResults.size();
        }
        return results;
    }

    protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // A null result list is replaced by an empty one, so this method never leaves filteredApps
        // null.
        this.adapter.searchView.filteredApps = (ArrayList) results.values;
        if (this.adapter.searchView.filteredApps == null) {
            this.adapter.searchView.filteredApps = new ArrayList<>();
        }
        // With zero matches the adapter is invalidated instead of only being told of a change.
        if (results.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
