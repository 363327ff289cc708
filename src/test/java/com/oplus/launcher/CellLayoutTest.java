package com.oplus.launcher;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules a page and the dock place items by: the nearest free area (shrinking a widget that
 * does not fit), a drop moving an item and its cells, the drop cell under a point, and the dock's
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class CellLayoutTest {
    private Context context;
    private CellLayout layout;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        layout = new CellLayout(context);
        layout.setGridSize(4, 4);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    }

    private View addItem(int x, int y, int spanX, int spanY) {
        View view = new View(context);
        assertTrue(layout.addViewToCellLayout(view, -1, View.NO_ID, new CellLayout.LayoutParams(x, y, spanX, spanY), true));
        return view;
    }

    @Test
    public void nearestAreaShrinksAWidgetThatDoesNotFit() {
        // Only row 3 is free, so a 2x2 widget (minimum 1x1) gets a 2x1 area at the point.
        addItem(0, 0, 4, 3);
        int[] cell = new int[2];
        int[] span = new int[2];
        layout.findNearestVacantArea(350, 350, 1, 1, 2, 2, null, cell, span, 0);
        assertArrayEquals(new int[] { 2, 3 }, cell);
        assertArrayEquals(new int[] { 2, 1 }, span);
        // With a 2x2 minimum nothing fits.
        layout.findNearestVacantArea(350, 350, 2, 2, 2, 2, null, cell, span, 0);
        assertArrayEquals(new int[] { -1, -1 }, cell);
    }

    @Test
    public void theDraggedItemsOwnCellsCountAsFree() {
        View view = addItem(1, 1, 1, 1);
        int[] cell = new int[2];
        layout.findNearestVacantArea(150, 150, 1, 1, 1, 1, view, cell, null, 0);
        assertArrayEquals(new int[] { 1, 1 }, cell);
        // Its cells are taken again afterwards.
        assertTrue(layout.isOccupied(1, 1));
    }

    @Test
    public void anItemDraggedFromAnotherPageTakesNoCellsHere() {
        CellLayout other = new CellLayout(context);
        other.setGridSize(4, 4);
        View view = new View(context);
        other.addViewToCellLayout(view, -1, View.NO_ID, new CellLayout.LayoutParams(1, 1, 1, 1), true);
        layout.findNearestVacantArea(350, 350, 1, 1, 1, 1, view, new int[2], null, 0);
        assertFalse(layout.isOccupied(1, 1));
    }

    @Test
    public void dropMovesTheItemAndItsCells() {
        View view = addItem(0, 0, 1, 1);
        layout.animateDrop(view, null, 3, 2, 1, 1, false, null, null);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        assertEquals(3, lp.cellX);
        assertEquals(2, lp.cellY);
        assertTrue(layout.isOccupied(3, 2));
        assertFalse(layout.isOccupied(0, 0));
        layout.removeView(view);
        assertFalse(layout.isOccupied(3, 2));
    }

    @Test
    public void dropCellCentersTheSpanOnThePointWithinTheGrid() {
        // 100 px cells: a 2x2 item held at (390, 390) can only start at (2, 2).
        assertArrayEquals(new int[] { 2, 2 }, Workspace.findDropCell(390, 390, 2, 2, layout, null));
        assertArrayEquals(new int[] { 1, 0 }, Workspace.findDropCell(150, 20, 1, 1, layout, null));
    }

    @Test
    public void dockClosesGapsAndKeepsItsOrderInBothDirections() {
        HotseatCellLayout dock = new HotseatCellLayout(context);
        dock.setGridSize(5, 1);
        View first = new View(context);
        View second = new View(context);
        BaseItemInfo a = new BaseItemInfo();
        a.id = 7;
        BaseItemInfo b = new BaseItemInfo();
        b.id = 9;
        first.setTag(a);
        second.setTag(b);
        dock.addViewToCellLayout(first, -1, View.NO_ID, new CellLayout.LayoutParams(1, 0, 1, 1), true);
        dock.addViewToCellLayout(second, -1, View.NO_ID, new CellLayout.LayoutParams(3, 0, 1, 1), true);
        assertEquals(2, dock.packItems().size());
        assertEquals(0, ((CellLayout.LayoutParams) first.getLayoutParams()).cellX);
        assertEquals(1, ((CellLayout.LayoutParams) second.getLayoutParams()).cellX);
        assertTrue(dock.isOccupied(1, 0));
        assertFalse(dock.isOccupied(3, 0));
        assertEquals("7;9;", dock.getLtrLayout());
        assertEquals("9;7;", dock.getRtlLayout());
    }
}
