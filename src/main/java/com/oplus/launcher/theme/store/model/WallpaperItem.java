package com.oplus.launcher.theme.store.model;

import java.io.Serializable;

/**
 * Serializable grid entry read by WallpaperGridAdapter. A new item starts selected with progress
 * 0, the same values the adapter's clear resets it to.
 */
public final class WallpaperItem implements Serializable {
    public String title;
    public String url;
    public String filePath;
    public String thumbPath;
    public boolean selected = true;
    public int progress = 0;

    public WallpaperItem() {
    }
}
