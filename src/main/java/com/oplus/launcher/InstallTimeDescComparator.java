/*
 * Sorts AppInfo objects by installTime, newest first: a later time on lhs gives -1, an earlier one
 * gives 1, and equal times give 0.
 */
package com.oplus.launcher;

import java.util.Comparator;

final class InstallTimeDescComparator implements Comparator {
    InstallTimeDescComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        AppInfo appinfo = (AppInfo)lhs;
        AppInfo otherInfo = (AppInfo)rhs;
        if (appinfo.installTime < otherInfo.installTime)
            return 1;
        return appinfo.installTime <= otherInfo.installTime ? 0 : -1;
    }
}
