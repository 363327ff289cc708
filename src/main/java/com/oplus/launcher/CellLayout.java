package com.oplus.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page of the workspace (and, as HotseatCellLayout, the dock): a grid of equal cells in which
 * each child covers the cells its LayoutParams name. It keeps the occupancy in a CellGrid, finds
 * vacant cells for new and dropped items and highlights the cells a drag would take.
 */
public class CellLayout extends ViewGroup {
    final CellGrid grid;
    int cellWidth;
    int cellHeight;
    private final Rect highlightRect = new Rect();
    private boolean highlightShown;
    private View folderHighlightView;
    private final Paint highlightPaint = new Paint();
    private CellAnimation animation;
    private static final int SWIPE_DISTANCE_DP = 48;
    private float swipeDownX;
    private float swipeDownY;
    private View swipeChild;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new CellGrid(4, 4);
        highlightPaint.setColor(Color.argb(0x60, 0xff, 0xff, 0xff));
        setWillNotDraw(false);
        setClipChildren(false);
    }

    public final void setGridSize(int countX, int countY) {
        grid.setSize(countX, countY);
        resetCells();
        requestLayout();
    }

    public final int getCountX() {
        return grid.countX;
    }

    public final int getCountY() {
        return grid.countY;
    }

    public final int getCellWidth() {
        return cellWidth;
    }

    public final int getCellHeight() {
        return cellHeight;
    }

    /**
     * Adds the view at its cell; false when the area lies outside the grid. The item's cells are
     * marked taken when markCells is set.
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > grid.countX
                || params.cellY + params.cellVSpan > grid.countY) {
            return false;
        }
        if (childId != -1) {
            child.setId(childId);
        }
        addView(child, index, params);
        if (markCells) {
            grid.markCells(params.cellX, params.cellY, params.cellHSpan, params.cellVSpan, true);
        }
        return true;
    }

    @Override
    public void removeView(View view) {
        markCellsForView(view, false);
        super.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        markCellsForView(getChildAt(index), false);
        super.removeViewAt(index);
    }

    @Override
    public void removeAllViews() {
        grid.clear();
        super.removeAllViews();
    }

    final void markCellsForView(View view, boolean value) {
        if (view != null && view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            grid.markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, value);
        }
    }

    /**
     * Rebuilds the occupancy from the children's cells.
     */
    public final void resetCells() {
        grid.clear();
        for (int i = 0; i < getChildCount(); i++) {
            markCellsForView(getChildAt(i), true);
        }
    }

    public final boolean isOccupied(int cellX, int cellY) {
        return grid.isOccupied(cellX, cellY);
    }

    /**
     * The child covering the cell, or null.
     */
    public final View getChildAt(int cellX, int cellY) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (cellX >= lp.cellX && cellX < lp.cellX + lp.cellHSpan && cellY >= lp.cellY && cellY < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /**
     * Finds the first vacant area of the span in reading order; cellXY, when given, receives it.
     */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        return grid.findCellForSpan(cellXY, spanX, spanY);
    }

    /**
     * Finds the first vacant square area of the given span.
     */
    public boolean findVacantCell(int[] cellXY, int span) {
        return grid.findCellForSpan(cellXY, span, span);
    }

    /**
     * Finds the vacant area nearest the pixel point (in this layout's coordinates) that holds
     * spanX x spanY cells, or failing that the largest span down to minSpanX x minSpanY. The
     * ignored view's own cells count as vacant. Writes the top-left cell into the result (-1, -1
     * when nothing fits) and the span found into resultSpan.
     */
    public int[] findNearestVacantArea(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX, int spanY,
            View ignoreView, int[] result, int[] resultSpan, int mode) {
        if (result == null) {
            result = new int[2];
        }
        boolean ownsIgnoreView = ignoreView != null && ignoreView.getParent() == this;
        if (ownsIgnoreView) {
            markCellsForView(ignoreView, false);
        }
        PointF origin = new PointF(pixelX - getPaddingLeft(), pixelY - getPaddingTop());
        int w = spanX;
        int h = spanY;
        CandidateCell found = null;
        while (found == null && w >= Math.max(1, minSpanX) && h >= Math.max(1, minSpanY)) {
            ArrayList<CandidateCell> candidates = grid.findCandidates(origin, w, h, cellWidth, cellHeight);
            if (!candidates.isEmpty()) {
                found = candidates.get(0);
                break;
            }
            // The height gives way first (unless the area is wider than it is tall), so a 2x2
            // that does not fit tries 2x1 before 1x1.
            if (h >= w && h > minSpanY) {
                h--;
            } else if (w > minSpanX) {
                w--;
            } else {
                h--;
            }
        }
        if (ownsIgnoreView) {
            markCellsForView(ignoreView, true);
        }
        if (found == null) {
            result[0] = -1;
            result[1] = -1;
            if (resultSpan != null) {
                resultSpan[0] = 0;
                resultSpan[1] = 0;
            }
        } else {
            result[0] = found.cellX;
            result[1] = found.cellY;
            if (resultSpan != null) {
                resultSpan[0] = w;
                resultSpan[1] = h;
            }
        }
        return result;
    }

    /**
     * The cell under a pixel point of this layout, clamped to the grid.
     */
    public final int[] pointToCell(int pixelX, int pixelY, int[] result) {
        if (result == null) {
            result = new int[2];
        }
        int x = cellWidth > 0 ? (pixelX - getPaddingLeft()) / cellWidth : 0;
        int y = cellHeight > 0 ? (pixelY - getPaddingTop()) / cellHeight : 0;
        result[0] = Math.max(0, Math.min(x, grid.countX - 1));
        result[1] = Math.max(0, Math.min(y, grid.countY - 1));
        return result;
    }

    /**
     * Moves the dropped view to its cell (adding it when it has no parent yet), marks its cells
     * and animates it from the drop point to the cell. A negative cell leaves the view where it
     * is.
     */
    public void animateDrop(View view, Object dragBitmap, int cellX, int cellY, int spanX, int spanY,
            boolean resize, Object dropX, Object dropY) {
        clearHighlight();
        if (view == null || cellX < 0 || cellY < 0) {
            return;
        }
        LayoutParams lp;
        if (view.getLayoutParams() instanceof LayoutParams) {
            lp = (LayoutParams) view.getLayoutParams();
        } else {
            lp = new LayoutParams(cellX, cellY, spanX, spanY);
        }
        if (view.getParent() == this) {
            markCellsForView(view, false);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        lp.cellX = cellX;
        lp.cellY = cellY;
        if (resize || spanX > 0 && spanY > 0) {
            lp.cellHSpan = Math.max(1, spanX);
            lp.cellVSpan = Math.max(1, spanY);
        }
        if (view.getParent() == null) {
            addViewToCellLayout(view, -1, view.getId(), lp, true);
        } else {
            view.setLayoutParams(lp);
            grid.markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, true);
        }
        view.setVisibility(View.VISIBLE);
        if (dropX instanceof Number && dropY instanceof Number) {
            float fromX = ((Number) dropX).floatValue() - (getPaddingLeft() + cellX * cellWidth);
            float fromY = ((Number) dropY).floatValue() - (getPaddingTop() + cellY * cellHeight);
            view.setTranslationX(fromX);
            view.setTranslationY(fromY);
            view.animate().translationX(0f).translationY(0f).setDuration(200).start();
        }
        requestLayout();
    }

    /**
     * Shows the cells a drag would take.
     */
    public final void highlightCells(int cellX, int cellY, int spanX, int spanY) {
        highlightRect.set(getPaddingLeft() + cellX * cellWidth, getPaddingTop() + cellY * cellHeight,
                getPaddingLeft() + (cellX + spanX) * cellWidth, getPaddingTop() + (cellY + spanY) * cellHeight);
        highlightShown = true;
        invalidate();
    }

    public void clearHighlight() {
        if (highlightShown) {
            highlightShown = false;
            invalidate();
        }
    }

    /**
     * Marks the folder icon a dragged item hovers over, which a drop turns into a folder add.
     */
    public final void setFolderHighlight(View folderView) {
        folderHighlightView = folderView;
        if (folderView != null) {
            folderView.setScaleX(1.2f);
            folderView.setScaleY(1.2f);
        }
    }

    public void clearFolderHighlight() {
        if (folderHighlightView != null) {
            folderHighlightView.setScaleX(1f);
            folderHighlightView.setScaleY(1f);
            folderHighlightView = null;
        }
    }

    /**
     * Keeps the reorder animation running on this layout, cancelling the one before.
     */
    public final void attachAnimation(CellAnimation cellAnimation) {
        if (animation != null && animation != cellAnimation) {
            animation.cancel();
        }
        animation = cellAnimation;
    }

    public void enableHardwareLayer(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }

    @Override
    public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    /**
     * Sets an item's spans: a widget takes the cells its provider's minimum size needs, any other
     * item at least one cell each way.
     */
    public static void calculateSpans(BaseItemInfo info) {
        if (info instanceof CustomWidgetInfo && ((CustomWidgetInfo) info).info != null) {
            AppWidgetProviderInfo providerInfo = ((CustomWidgetInfo) info).info;
            Context context = LauncherApplication.getAppContext();
            if (context != null) {
                int[] spans = WidgetSizeUtils.getSpanForSize(context, providerInfo.minWidth, providerInfo.minHeight);
                info.spanX = spans[0];
                info.spanY = spans[1];
            }
        }
        info.spanX = Math.max(1, info.spanX);
        info.spanY = Math.max(1, info.spanY);
    }

    /**
     * Watches every touch for a vertical swipe, which the workspace turns into a gesture; the
     * swiped view then gets no click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeDownX = ev.getX();
                swipeDownY = ev.getY();
                int[] cell = pointToCell((int) swipeDownX, (int) swipeDownY, null);
                swipeChild = getChildAt(cell[0], cell[1]);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - swipeDownX;
                float dy = ev.getY() - swipeDownY;
                float slop = SWIPE_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (Math.abs(dy) > slop && Math.abs(dy) > 2 * Math.abs(dx) && getContext() instanceof Launcher
                        && ((Launcher) getContext()).workspace != null) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(ev);
                    ((Launcher) getContext()).workspace.onSwipe(this, swipeChild, dy < 0);
                    return handled;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        cellWidth = innerWidth / grid.countX;
        cellHeight = innerHeight / grid.countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.width = lp.cellHSpan * cellWidth;
            lp.height = lp.cellVSpan * cellHeight;
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.cellX * cellWidth;
            int top = getPaddingTop() + lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightShown) {
            canvas.drawRect(highlightRect, highlightPaint);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, 1, 1);
    }

    /**
     * The cell and span of a child.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = spanX;
            this.cellVSpan = spanY;
        }
    }
}
