package com.oplus.launcher;

import android.view.View;

/**
 * The reorder a drag causes when it rests over a taken cell: the item there slides to the nearest
 * vacant cell to make room. Cancelling puts it back; a drop keeps the new place.
 */
final class CellAnimation {
    private static final int DURATION = 150;
    final Launcher launcher;
    private CellLayout layout;
    private int cellX;
    private int cellY;
    private View movedView;
    private int fromX;
    private int fromY;
    private boolean cancelled;

    CellAnimation(Launcher launcher, Object unused) {
        this.launcher = launcher;
    }

    final void setOffset(int cellX, int cellY) {
        this.cellX = cellX;
        this.cellY = cellY;
    }

    final void setLayout(CellLayout cellLayout) {
        this.layout = cellLayout;
    }

    /**
     * Moves the item covering the cell to the nearest vacant cell of its size, if there is one.
     */
    final void start() {
        if (layout == null) {
            return;
        }
        View view = layout.getChildAt(cellX, cellY);
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        // The wanted cell counts as taken while the new place is searched.
        layout.markCellsForView(view, false);
        layout.grid.markCells(cellX, cellY, 1, 1, true);
        int[] target = new int[2];
        int[] span = new int[2];
        int centerX = layout.getPaddingLeft() + (lp.cellX * 2 + lp.cellHSpan) * layout.cellWidth / 2;
        int centerY = layout.getPaddingTop() + (lp.cellY * 2 + lp.cellVSpan) * layout.cellHeight / 2;
        layout.findNearestVacantArea(centerX, centerY, lp.cellHSpan, lp.cellVSpan, lp.cellHSpan, lp.cellVSpan, null, target, span, 0);
        layout.grid.markCells(cellX, cellY, 1, 1, false);
        if (target[0] < 0) {
            layout.markCellsForView(view, true);
            return;
        }
        movedView = view;
        fromX = lp.cellX;
        fromY = lp.cellY;
        moveTo(view, target[0], target[1]);
    }

    private void moveTo(View view, int x, int y) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        layout.markCellsForView(view, false);
        int dx = (lp.cellX - x) * layout.cellWidth;
        int dy = (lp.cellY - y) * layout.cellHeight;
        lp.cellX = x;
        lp.cellY = y;
        layout.markCellsForView(view, true);
        view.setTranslationX(dx);
        view.setTranslationY(dy);
        view.animate().translationX(0f).translationY(0f).setDuration(DURATION).start();
        layout.requestLayout();
    }

    /**
     * Puts the moved item back where it was.
     */
    final void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        if (movedView != null && movedView.getParent() == layout) {
            moveTo(movedView, fromX, fromY);
        }
        movedView = null;
    }

    /**
     * Keeps the move; returns the moved view, whose new cell is to be saved, or null.
     */
    final View commit() {
        cancelled = true;
        View view = movedView;
        movedView = null;
        return view;
    }
}
