/*
 * Orders map entries by the trimmed title of each entry's FolderInfo value, using the
 * default-locale Collator so the order follows language rules rather than raw character codes.
 */
package com.oplus.launcher;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

final class AppsTitleComparator implements Comparator {

    final AppsCustomizePagedView pagedView;

    AppsTitleComparator(AppsCustomizePagedView pagedView2) {
        this.pagedView = pagedView2;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Collator collator2 = Collator.getInstance();
        // Every value must be a FolderInfo with a non-null title, or the cast or toString throws.
        return collator2.compare(((FolderInfo) ((Map.Entry) lhs).getValue()).title.toString().trim(), ((FolderInfo) ((Map.Entry) rhs).getValue()).title.toString().trim());
    }
}
