/*
 * Orders CandidateCell objects by how far their point lies from a fixed origin, nearest first.
 */
package com.oplus.launcher;

import android.graphics.PointF;

import java.util.Comparator;

final class PointDistanceComparator implements Comparator {
    final CellGrid owner;
    final PointF origin;

    PointDistanceComparator(CellGrid owner, PointF origin) {
        this.owner = owner;
        this.origin = origin;
    }

    public final int compare(Object obj, Object obj2) {
        CandidateCell candidateCell = (CandidateCell) obj;
        CandidateCell candidateCell2 = (CandidateCell) obj2;
        // The float difference is cut to an int, so distances that differ by less than 1 compare
        // as equal.
        return (int) (CellGrid.distance(this.origin, candidateCell.point) - CellGrid.distance(this.origin, candidateCell2.point));
    }
}
