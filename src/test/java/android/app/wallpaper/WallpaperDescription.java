package android.app.wallpaper;

/**
 * Test class path only. Robolectric 4.18's WallpaperManager shadow names this Android 16 class, which
 * the android-all 15 jar lacks, so WallpaperManager (Context.getWallpaper) can't load without it.
 */
public final class WallpaperDescription {
}
