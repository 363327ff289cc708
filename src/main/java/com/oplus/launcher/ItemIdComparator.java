/*
 * Orders items by ascending id, using the id difference cast to int as the comparison result.
 */
package com.oplus.launcher;

import java.util.Comparator;

final class ItemIdComparator implements Comparator {
    final LoaderTask task;

    ItemIdComparator(LoaderTask owner) {
        this.task = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        BaseItemInfo lhs = (BaseItemInfo) first;
        BaseItemInfo rhs = (BaseItemInfo) second;
        return (int) (lhs.id - rhs.id);
    }
}
