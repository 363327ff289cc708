package com.oplus.launcher;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The cell finding the workspace and the dock rest on: vacancy, first free area, nearest area.
 */
@RunWith(RobolectricTestRunner.class)
public class CellGridTest {

    @Test
    public void findsTheFirstFreeAreaInReadingOrder() {
        CellGrid grid = new CellGrid(4, 3);
        grid.markCells(0, 0, 2, 1, true);
        int[] cell = new int[2];
        assertTrue(grid.findCellForSpan(cell, 2, 1));
        assertArrayEquals(new int[] { 2, 0 }, cell);
        assertTrue(grid.findCellForSpan(cell, 2, 2));
        assertArrayEquals(new int[] { 2, 0 }, cell);
        // Three cells no longer fit in the first row, so the second row's start is taken.
        assertTrue(grid.findCellForSpan(cell, 3, 1));
        assertArrayEquals(new int[] { 0, 1 }, cell);
        assertFalse(grid.findCellForSpan(cell, 5, 1));
    }

    @Test
    public void areasOutsideTheGridOrOverTakenCellsAreNotVacant() {
        CellGrid grid = new CellGrid(4, 4);
        grid.markCells(1, 1, 1, 1, true);
        assertFalse(grid.isRegionVacant(3, 0, 2, 1));
        assertFalse(grid.isRegionVacant(0, 0, 2, 2));
        assertTrue(grid.isRegionVacant(2, 2, 2, 2));
        assertTrue(grid.isOccupied(-1, 0));
        // Freeing the cell makes the area vacant again.
        grid.markCells(1, 1, 1, 1, false);
        assertTrue(grid.isRegionVacant(0, 0, 2, 2));
    }

    @Test
    public void fullGridHasNoRoom() {
        CellGrid grid = new CellGrid(2, 2);
        grid.markCells(0, 0, 2, 2, true);
        assertFalse(grid.findCellForSpan(new int[2], 1, 1));
        assertTrue(grid.findCandidates(new PointF(0, 0), 1, 1, 10, 10).isEmpty());
    }

    @Test
    public void candidatesComeNearestTheDropPointFirst() {
        CellGrid grid = new CellGrid(4, 4);
        grid.markCells(3, 3, 1, 1, true);
        // Cells are 100 px; the point lies in cell (3, 3), which is taken.
        ArrayList<CandidateCell> candidates = grid.findCandidates(new PointF(350, 350), 1, 1, 100, 100);
        assertEquals(15, candidates.size());
        CandidateCell nearest = candidates.get(0);
        assertTrue(nearest.cellX == 2 && nearest.cellY == 3 || nearest.cellX == 3 && nearest.cellY == 2);
        CandidateCell farthest = candidates.get(candidates.size() - 1);
        assertEquals(0, farthest.cellX);
        assertEquals(0, farthest.cellY);
    }
}
