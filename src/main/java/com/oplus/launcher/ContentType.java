package com.oplus.launcher;

/**
 * The tabs of the edit mode's pager.
 */
public final class ContentType {
    public static final int APPLICATIONS = 0;
    public static final int WIDGETS = 1;
    public static final int WALLPAPERS = 2;
    public static final int SETTINGS = 3;

    private ContentType() {
    }
}
