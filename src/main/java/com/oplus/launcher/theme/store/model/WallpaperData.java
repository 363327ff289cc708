/*
 * Holds one wallpaper's metadata and download state. A new instance starts not downloaded, with
 * state 0, and the other fields keep their defaults.
 */
package com.oplus.launcher.theme.store.model;

public final class WallpaperData {
    public String author;
    public String path;
    public boolean downloaded = false;
    public long timestamp;
    public String title;
    public String url;
    public String version;
    public boolean free;
    public boolean selected;
    public int state = 0;
    public int size;

    public WallpaperData() {
    }
}
