/*
 * Holds one wallpaper entry's icon and title resource ids and its type code.
 */
package com.oplus.wallpaper;

public final class WallpaperItem {
    public int iconRes;
    public int titleRes;
    public int type;
}
