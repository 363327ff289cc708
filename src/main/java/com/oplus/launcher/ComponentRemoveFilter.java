/*
 * Matches launcher items whose component equals the ComponentName given at construction, and
 * ignores the parent and item arguments.
 */
package com.oplus.launcher;

import android.content.ComponentName;

final class ComponentRemoveFilter implements ShortcutMatcher {
    final LauncherModel model;
    final ComponentName componentName;

    ComponentRemoveFilter(LauncherModel launchermodel, ComponentName componentname) {
        model = launchermodel;
        componentName = componentname;
    }

    @Override
    public final boolean matches(BaseItemInfo parent, BaseItemInfo item, ComponentName componentname) {
        // componentname must be non-null, or this call throws.
        return componentname.equals(componentName);
    }
}
