/*
 * Titled group of apps; a new section starts visible and collapsed, with an empty app list and
 * zero indexes.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class SearchSection {
    int endIndex;
    ArrayList<AppInfo> apps;
    boolean expanded;
    int startIndex;
    String title;
    boolean visible;

    SearchSection(String sectionTitle) {
        this.title = sectionTitle;
        this.visible = true;
        this.apps = new ArrayList<>();
    }
}
