package com.oplus.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.launcher.o.plus.R;

/**
 * Converts between a widget's size in dips and the desktop cells it takes.
 */
final class WidgetSizeUtils {
    private WidgetSizeUtils() {
    }

    /**
     * The size of one desktop cell in pixels: from the page in view once it is laid out, else
     * from the screen and the grid.
     */
    static int[] getCellSize(Context context) {
        if (context instanceof Launcher && ((Launcher) context).workspace != null) {
            CellLayout page = ((Launcher) context).workspace.getCurrentLayout();
            if (page != null && page.getCellWidth() > 0 && page.getCellHeight() > 0) {
                return new int[] { page.getCellWidth(), page.getCellHeight() };
            }
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int columns = columns(context);
        int rows = rows(context);
        int dock = context.getResources().getDimensionPixelSize(R.dimen.launcher_dock_height);
        return new int[] { metrics.widthPixels / columns, Math.max(1, metrics.heightPixels - dock) / rows };
    }

    private static int columns(Context context) {
        if (context instanceof Launcher) {
            return ((Launcher) context).getGridColumns();
        }
        return Math.max(1, LauncherAppState.getInstance().getDeviceProfile().numColumns);
    }

    private static int rows(Context context) {
        if (context instanceof Launcher) {
            return ((Launcher) context).getGridRows();
        }
        return Math.max(1, LauncherAppState.getInstance().getDeviceProfile().numRows);
    }

    /**
     * The cells (at least 1x1, at most the grid) that hold a widget of the given size in pixels.
     */
    static int[] getSpanForSize(Context context, int width, int height) {
        int[] cell = getCellSize(context);
        int spanX = (int) Math.ceil((double) width / Math.max(1, cell[0]));
        int spanY = (int) Math.ceil((double) height / Math.max(1, cell[1]));
        spanX = Math.max(1, Math.min(spanX, columns(context)));
        spanY = Math.max(1, Math.min(spanY, rows(context)));
        return new int[] { spanX, spanY };
    }

    /**
     * The size range in dips a widget of spanX x spanY cells gets, as the widget manager wants it:
     * left and top the portrait width and height, right and bottom the same (the launcher keeps
     * its cells square across orientations).
     */
    static void getWidgetSizeRanges(Launcher launcher, int spanX, int spanY, Rect rect) {
        int[] cell = getCellSize(launcher);
        float density = launcher.getResources().getDisplayMetrics().density;
        int width = (int) (spanX * cell[0] / density);
        int height = (int) (spanY * cell[1] / density);
        rect.set(width, height, width, height);
    }
}
