/*
 * Sorts AppItems by their trimmed titles with a locale-aware Collator; both arguments must be
 * AppItems with non-null titles.
 */
package com.oplus.launcher;

import java.text.Collator;
import java.util.Comparator;

final class FolderTitleComparator implements Comparator {
    final PagedItemsView pagedView;

    FolderTitleComparator(PagedItemsView view) {
        this.pagedView = view;
    }

    @Override
    public final int compare(Object first, Object second) {
        AppItem firstItem = (AppItem) first;
        AppItem secondItem = (AppItem) second;

        // A Collator is fetched on every compare call rather than kept.
        Collator collator = Collator.getInstance();

        return collator.compare(firstItem.title.toString().trim(), secondItem.title.toString().trim());
    }
}
