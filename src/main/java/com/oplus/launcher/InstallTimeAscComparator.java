/*
 * Sorts AppInfo objects by installTime, oldest first, and equal times compare as 0.
 */
package com.oplus.launcher;

import java.util.Comparator;

final class InstallTimeAscComparator implements Comparator {
    InstallTimeAscComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        AppInfo appinfo = (AppInfo)lhs;
        AppInfo otherInfo = (AppInfo)rhs;
        if (appinfo.installTime > otherInfo.installTime)
            return 1;
        return appinfo.installTime < otherInfo.installTime ? -1 : 0;
    }
}
