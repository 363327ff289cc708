package com.oplus.launcher;

import android.graphics.PointF;

/**
 * A vacant area a CellGrid offers for a drop: its top-left cell and the pixel center of the area,
 * by which candidates are ordered nearest the drop point first.
 */
final class CandidateCell {
    final int cellX;
    final int cellY;
    final PointF point;

    CandidateCell(int cellX, int cellY, PointF point) {
        this.cellX = cellX;
        this.cellY = cellY;
        this.point = point;
    }
}
