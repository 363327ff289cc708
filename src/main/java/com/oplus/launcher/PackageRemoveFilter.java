/*
 * Matches launcher items whose component belongs to the package given at construction, and ignores
 * the parent and item arguments; a null componentname would throw.
 */
package com.oplus.launcher;

import android.content.ComponentName;

final class PackageRemoveFilter implements ShortcutMatcher {
    final LauncherModel model;
    final String packageName;

    PackageRemoveFilter(LauncherModel launchermodel, String s) {
        model = launchermodel;
        packageName = s;
    }

    @Override
    public final boolean matches(BaseItemInfo parent, BaseItemInfo item, ComponentName componentname) {
        return componentname.getPackageName().equals(packageName);
    }
}
