/*
 * Holds one picker entry: its icon, display label and package name, the last of which
 * IconThemePicker uses to drop duplicates. clearIcon() nulls the icon, so the adapter afterwards
 * leaves that row's image empty.
 */
package com.oplus.launcher.theme;

import android.graphics.drawable.Drawable;

public final class ThemeItem {
    final IconThemePicker outer;
    private Drawable icon;
    private String label;
    String packageName;

    public ThemeItem(IconThemePicker themePicker, Drawable drawable, String label, String packageName) {
        this.outer = themePicker;
        this.icon = drawable;
        this.label = label;
        this.packageName = packageName;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final void clearIcon() {
        this.icon = null;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPackageName() {
        return this.packageName;
    }

}
