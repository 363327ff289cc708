package com.oplus.launcher;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The occupancy of a CellLayout's cells. It marks the cells an item covers and finds vacant areas:
 * the first one in reading order, or the one nearest a point.
 */
final class CellGrid {
    int countX;
    int countY;
    boolean[][] occupied;

    CellGrid(int countX, int countY) {
        setSize(countX, countY);
    }

    final void setSize(int countX, int countY) {
        this.countX = Math.max(1, countX);
        this.countY = Math.max(1, countY);
        this.occupied = new boolean[this.countX][this.countY];
    }

    final void clear() {
        for (int x = 0; x < countX; x++) {
            for (int y = 0; y < countY; y++) {
                occupied[x][y] = false;
            }
        }
    }

    /**
     * Marks or frees the cells of an area; the part outside the grid is ignored.
     */
    final void markCells(int cellX, int cellY, int spanX, int spanY, boolean value) {
        if (cellX < 0 || cellY < 0) {
            return;
        }
        for (int x = cellX; x < cellX + spanX && x < countX; x++) {
            for (int y = cellY; y < cellY + spanY && y < countY; y++) {
                occupied[x][y] = value;
            }
        }
    }

    final boolean isOccupied(int cellX, int cellY) {
        if (cellX < 0 || cellY < 0 || cellX >= countX || cellY >= countY) {
            return true;
        }
        return occupied[cellX][cellY];
    }

    /**
     * True when the area lies inside the grid and none of its cells is taken.
     */
    final boolean isRegionVacant(int cellX, int cellY, int spanX, int spanY) {
        if (cellX < 0 || cellY < 0 || cellX + spanX > countX || cellY + spanY > countY) {
            return false;
        }
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Finds the first vacant area of the span, row by row from the top-left. The cell is written
     * into cellXY when that is not null.
     */
    final boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isRegionVacant(x, y, spanX, spanY)) {
                    if (cellXY != null) {
                        cellXY[0] = x;
                        cellXY[1] = y;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists every vacant area of the span, each with the pixel center it would have with cells of
     * the given size, nearest the origin first.
     */
    final ArrayList<CandidateCell> findCandidates(PointF origin, int spanX, int spanY, int cellWidth, int cellHeight) {
        ArrayList<CandidateCell> candidates = new ArrayList<>();
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isRegionVacant(x, y, spanX, spanY)) {
                    PointF center = new PointF((x + spanX / 2f) * cellWidth, (y + spanY / 2f) * cellHeight);
                    candidates.add(new CandidateCell(x, y, center));
                }
            }
        }
        Collections.sort(candidates, new PointDistanceComparator(this, origin));
        return candidates;
    }

    /**
     * The distance between two points in pixels.
     */
    static float distance(PointF origin, PointF point) {
        float dx = origin.x - point.x;
        float dy = origin.y - point.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
