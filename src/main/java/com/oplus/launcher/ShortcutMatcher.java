/*
 * Predicate over a parent item, an item and a component name.
 */
package com.oplus.launcher;

import android.content.ComponentName;

public interface ShortcutMatcher {
    boolean matches(BaseItemInfo parent, BaseItemInfo item, ComponentName componentName);
}
