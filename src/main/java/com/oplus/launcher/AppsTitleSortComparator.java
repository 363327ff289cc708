/*
 * Sorts map entries by the trimmed title of their FolderInfo values, using a default-locale
 * Collator so the order follows language rules.
 */
package com.oplus.launcher;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

final class AppsTitleSortComparator implements Comparator {

    final AppsCustomizePagedView pagedView;

    AppsTitleSortComparator(AppsCustomizePagedView pagedView2) {
        this.pagedView = pagedView2;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Collator collator2 = Collator.getInstance();
        // The casts require each entry's value to be a FolderInfo whose title is not null.
        return collator2.compare(((FolderInfo) ((Map.Entry) lhs).getValue()).title.toString().trim(), ((FolderInfo) ((Map.Entry) rhs).getValue()).title.toString().trim());
    }
}
