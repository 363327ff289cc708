/*
 * A shortcut matcher that accepts a component by its package name alone. When the package is in
 * allowedPackages, the ComponentName is added to matchedComponents and true is returned. The info
 * and shortcut arguments are ignored, and the set keeps a repeated component only once.
 */
package com.oplus.launcher;

import android.content.ComponentName;

import java.util.HashSet;

final class PackageMatchFilter implements ShortcutMatcher {
    final HashSet allowedPackages;
    final HashSet matchedComponents;
    final Workspace workspace;

    PackageMatchFilter (Workspace workspace, HashSet allowedPackagesTmp, HashSet matchedComponentsTmp){
        this.workspace = workspace;
        this.allowedPackages = allowedPackagesTmp;
        this.matchedComponents = matchedComponentsTmp;
    }

    @Override
    public final boolean matches(BaseItemInfo info, BaseItemInfo shortcut, ComponentName componentName) {
        if (!this.allowedPackages.contains(componentName.getPackageName()))
            return false;
        this.matchedComponents.add(componentName);
        return true;
    }
}
