package com.oplus.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

/**
 * Sizes of the launcher on this screen: the desktop, drawer and folder grids (as the settings
 * chose them, else fitted to the screen), the dock's icon count, and icon and cell sizes in
 * pixels.
 */
public class DeviceProfile {
    /**
     * Whether the desktop search bar is shown.
     */
    public static class SearchBarConfig {
        public boolean enabled = true;
    }

    public boolean isTablet;
    public int numRows;
    public int numColumns;
    public int rows;
    public int columns;
    public int dockIconCount;
    public int drawerRows;
    public int drawerColumns;
    public int drawerLandscapeRows;
    public int drawerLandscapeColumns;
    public int drawerGridRows;
    public int drawerGridColumns;
    public int drawerLandscapeGridRows;
    public int drawerLandscapeGridColumns;
    public int folderRows;
    public int folderColumns;
    public int folderMaxRows;
    public int folderMaxColumns;
    public int iconsPerRow;
    public float iconSizePx;
    public int iconContentHeightPx;
    public float cellHorizontalPaddingPx;
    public int edgeMarginPx;
    public int itemWidth;
    public int itemHeight;
    public int widthPx;
    public int heightPx;

    private final SearchBarConfig searchBarConfig = new SearchBarConfig();

    /**
     * Sizes for a screen whose smallest and largest sides (in pixels, without decorations) are
     * minSize and maxSize, real size realWidth x realHeight and usable size width x height.
     */
    public DeviceProfile(Context context, int minSize, int maxSize, int realWidth, int realHeight, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        widthPx = width;
        heightPx = height;
        float smallestDp = Math.min(realWidth, realHeight) / density;
        isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE || smallestDp >= 600;
        float diagonalInches = (float) Math.sqrt(realWidth * realWidth + realHeight * realHeight) / metrics.densityDpi;
        boolean smallPhone = diagonalInches <= 4.0f;

        numColumns = isTablet ? 6 : 4;
        numRows = smallPhone ? 4 : (isTablet ? 6 : 5);
        rows = numRows;
        columns = numColumns;
        dockIconCount = isTablet ? 7 : 5;
        drawerRows = numRows;
        drawerColumns = numColumns;
        drawerLandscapeRows = isTablet ? 4 : 3;
        drawerLandscapeColumns = isTablet ? 8 : 6;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        numRows = prefs.getInt("pref_desktop_grid_rows", numRows);
        numColumns = prefs.getInt("pref_desktop_grid_columns", numColumns);
        rows = numRows;
        columns = numColumns;
        drawerRows = prefs.getInt("pref_drawer_grid_row_size", drawerRows);
        drawerColumns = prefs.getInt("pref_drawer_grid_cloumn_size", drawerColumns);
        drawerLandscapeRows = prefs.getInt("pref_drawer_landscape_grid_row_size", drawerLandscapeRows);
        drawerLandscapeColumns = prefs.getInt("pref_drawer_landscape_grid_cloumn_size", drawerLandscapeColumns);
        String dockSize = prefs.getString("pref_dock_icons", null);
        if (dockSize != null && dockSize.matches("[0-9]+")) {
            dockIconCount = Integer.parseInt(dockSize);
        }
        drawerGridRows = drawerRows;
        drawerGridColumns = drawerColumns;
        drawerLandscapeGridRows = drawerLandscapeRows;
        drawerLandscapeGridColumns = drawerLandscapeColumns;
        folderRows = prefs.getInt("pref_folder_grid_rows", 3);
        folderColumns = prefs.getInt("pref_folder_grid_columns", 3);
        folderMaxRows = 4;
        folderMaxColumns = 4;
        iconsPerRow = drawerColumns;

        iconSizePx = (isTablet ? 60 : 48) * density;
        edgeMarginPx = Math.round(8 * density);
        cellHorizontalPaddingPx = 4 * density;
        int textHeight = Math.round(14 * metrics.scaledDensity);
        iconContentHeightPx = Math.round(iconSizePx) + Math.round(4 * density) + textHeight;
        itemWidth = Math.max(1, (Math.min(width, realWidth) - 2 * edgeMarginPx) / iconsPerRow);
        itemHeight = iconContentHeightPx + edgeMarginPx;
    }

    public SearchBarConfig getSearchBarConfig() {
        return searchBarConfig;
    }
}
