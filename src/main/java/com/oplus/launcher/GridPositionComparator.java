/*
 * Sorts items on the grid of the given device profile by folding each item's position into a
 * single number and subtracting the two keys.
 */
package com.oplus.launcher;

import java.util.Comparator;

final class GridPositionComparator implements Comparator {
    final LoaderTask task;
    final DeviceProfile grid;

    GridPositionComparator(LoaderTask owner, DeviceProfile deviceProfile) {
        this.task = owner;
        this.grid = deviceProfile;
    }

    // Orders items by id, then screen, then row, then column.
    @Override
    public final int compare(Object first, Object second) {
        BaseItemInfo lhs = (BaseItemInfo) first;
        BaseItemInfo rhs = (BaseItemInfo) second;
        int cols = (int) grid.numColumns;
        // Each key is id·6·cols·rows + screen·cols·rows + cellY·cols + cellX. For example, with 4
        // columns and 5 rows, an item with id 1, screen 0, row 2 and column 3 gives 120 + 0 + 8 +
        // 3 = 131.
        return (int) ((((lhs.id * ((cols * ((int) grid.numRows)) * 6)) + (lhs.screen * (cols * ((int) grid.numRows)))) + (lhs.cellY * cols) + lhs.cellX) - (((rhs.id * ((((int) grid.numRows) * cols) * 6)) + (rhs.screen * (((int) grid.numRows) * cols))) + (cols * rhs.cellY) + rhs.cellX));
    }
}
