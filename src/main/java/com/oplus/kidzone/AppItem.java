/*
 * Holds one launchable app entry, with its names, package, activity and icon, plus visible and
 * checked flags used for sorting and selection.
 */
package com.oplus.kidzone;

import android.graphics.drawable.Drawable;

public final class AppItem implements Comparable {
    public Drawable icon;
    public String name;
    public String label;
    public String packageName;
    public String activityName;
    public boolean visible;
    public boolean checked;

    /**
     * New items start visible and unchecked.
     */
    public AppItem(String str, String str2, String str3, String str4, Drawable drawable) {
        this.name = str;
        this.label = str2;
        this.packageName = str3;
        this.activityName = str4;
        this.icon = drawable;
        this.visible = true;
        this.checked = false;
    }

    // visible items sort first, then by name
    @Override
    public final int compareTo(Object obj) {
        // Raw Comparable, so a non-AppItem argument throws ClassCastException.
        AppItem appItem = (AppItem) obj;
        if (this.visible && !appItem.visible) {
            return -1;
        }
        if (!this.visible && appItem.visible) {
            return 1;
        }
        // Equal visibility falls back to case-sensitive String order of name; a null name throws
        // NullPointerException.
        return this.name.compareTo(appItem.name);
    }
}
