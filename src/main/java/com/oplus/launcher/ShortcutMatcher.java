package com.oplus.launcher;

import android.content.ComponentName;

public interface ShortcutMatcher {
    /**
     * Returns whether the two items match for the given component.
     */
    boolean matches(ItemInfo2 itemInfo2, ItemInfo2 itemInfo22, ComponentName componentName);
}
