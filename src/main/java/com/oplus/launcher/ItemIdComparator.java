package com.oplus.launcher;

import java.util.Comparator;

/**
 * Sorts items by ascending id; the owning task is not consulted.
 */
final class ItemIdComparator implements Comparator {
    final LoaderTask task;

    ItemIdComparator(LoaderTask owner) {
        this.task = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        ItemInfo2 lhs = (ItemInfo2) first;
        ItemInfo2 rhs = (ItemInfo2) second;
        return (int) (lhs.id - rhs.id);
    }
}
