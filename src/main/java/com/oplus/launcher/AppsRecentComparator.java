package com.oplus.launcher;

import java.util.Comparator;

/**
 * Orders the drawer's folders newest first (the highest id first).
 */
final class AppsRecentComparator implements Comparator<FolderInfo> {
    final AppsPinnedHeaderPage page;

    AppsRecentComparator(AppsPinnedHeaderPage page) {
        this.page = page;
    }

    @Override
    public int compare(FolderInfo lhs, FolderInfo rhs) {
        return Long.compare(rhs.id, lhs.id);
    }
}
