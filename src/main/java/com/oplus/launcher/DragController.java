package com.oplus.launcher;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs a drag: puts a DragView in the drag layer, moves it with the pointer, tells the workspace
 * (or the delete target over the pages) where the pointer is, and on release drops the item on the
 * target under it or cancels the drag.
 */
public class DragController {
    /** The dragged item is moved from its source. */
    public static final int DRAG_ACTION_MOVE = 0;
    /** The dragged item is a new copy (from the edit mode lists); the source keeps its own. */
    public static final int DRAG_ACTION_COPY = 1;

    final Launcher launcher;
    private DragLayer dragLayer;
    private Workspace workspace;
    private DeleteDropTarget deleteTarget;
    private DragObject dragObject;
    private boolean dragging;
    private boolean overDelete;
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;
    private final Rect tempRect = new Rect();

    public DragController(Launcher launcher) {
        this.launcher = launcher;
    }

    final void setup(DragLayer dragLayer, Workspace workspace, DeleteDropTarget deleteTarget) {
        this.dragLayer = dragLayer;
        this.workspace = workspace;
        this.deleteTarget = deleteTarget;
    }

    public final boolean isDragging() {
        return dragging;
    }

    /**
     * Starts dragging the bitmap, which is copied, so the caller may recycle it. The drag image
     * starts over the view v; dragOffset, when given, moves it from there.
     */
    public void startDrag(View v, Bitmap bitmap, DragSource source, Object dragInfo, int dragAction,
            Point dragOffset, float initialDragViewScale) {
        int[] loc = new int[2];
        dragLayer.getLocationInDragLayer(v, loc);
        int left = loc[0] + (dragOffset != null ? dragOffset.x : 0);
        int top = loc[1] + (dragOffset != null ? dragOffset.y : 0);
        // A drag started from a long press has the finger's last point; a programmatic one starts
        // at the view's center.
        int x = lastX;
        int y = lastY;
        if (x < left || y < top || x > left + bitmap.getWidth() || y > top + bitmap.getHeight()) {
            x = left + bitmap.getWidth() / 2;
            y = top + bitmap.getHeight() / 2;
        }
        DragView dragView = new DragView(launcher, bitmap.copy(Bitmap.Config.ARGB_8888, false), x - left, y - top,
                initialDragViewScale);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        lp.customPosition = true;
        lp.x = 0;
        lp.y = 0;
        dragLayer.addView(dragView, lp);
        dragView.move(x, y);

        dragObject = new DragObject();
        dragObject.dragView = dragView;
        dragObject.dragSource = source;
        dragObject.dragInfo = (BaseItemInfo) dragInfo;
        dragObject.dragAction = dragAction;
        dragObject.x = x;
        dragObject.y = y;
        dragObject.xOffset = x - left;
        dragObject.yOffset = y - top;
        dragging = true;
        overDelete = false;
        downX = x;
        downY = y;
        if (deleteTarget != null) {
            deleteTarget.onDragStart(dragObject);
        }
        workspace.onDragEnter(dragObject);
    }

    /**
     * Records where the finger is, so a drag started by a long press starts under it.
     */
    final void onInterceptTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
    }

    /**
     * Feeds a touch event to the running drag; false when no drag runs.
     */
    final boolean onTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        if (!dragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                handleMove(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                handleMove(lastX, lastY);
                drop(lastX, lastY);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * True once the pointer has moved further than the touch slop since the drag began.
     */
    final boolean hasMoved() {
        int slop = android.view.ViewConfiguration.get(launcher).getScaledTouchSlop();
        return dragObject != null && (Math.abs(dragObject.x - downX) > slop || Math.abs(dragObject.y - downY) > slop);
    }

    final void handleMove(int x, int y) {
        dragObject.x = x;
        dragObject.y = y;
        dragObject.dragView.move(x, y);
        boolean inDelete = isOverDeleteTarget(x, y);
        if (inDelete != overDelete) {
            overDelete = inDelete;
            if (inDelete) {
                workspace.onDragExit(dragObject);
                deleteTarget.onDragEnter(dragObject);
            } else {
                deleteTarget.onDragExit(dragObject);
                workspace.onDragEnter(dragObject);
            }
        }
        if (!inDelete) {
            workspace.onDragOver(dragObject);
        }
    }

    private boolean isOverDeleteTarget(int x, int y) {
        if (deleteTarget == null || deleteTarget.getVisibility() != View.VISIBLE || dragObject.dragAction != DRAG_ACTION_MOVE) {
            return false;
        }
        dragLayer.getDescendantRect(deleteTarget, tempRect);
        return tempRect.contains(x, y);
    }

    /**
     * Drops the item where the pointer is. A drop the target refuses counts as cancelled.
     */
    final void drop(int x, int y) {
        dragObject.x = x;
        dragObject.y = y;
        View target = null;
        boolean accepted = false;
        if (isOverDeleteTarget(x, y)) {
            target = deleteTarget;
            accepted = true;
            deleteTarget.onDrop(dragObject);
        } else if (workspace.acceptDrop(dragObject)) {
            target = workspace;
            accepted = true;
            workspace.onDrop(dragObject);
        } else {
            dragObject.cancelled = true;
            workspace.onDragExit(dragObject);
        }
        dragObject.dragComplete = true;
        endDrag();
        dragObject.dragSource.onDropCompleted(target, dragObject, accepted, false);
    }

    /**
     * Ends the drag without a drop; the source puts its item back.
     */
    public final void cancelDrag() {
        if (!dragging) {
            return;
        }
        dragObject.cancelled = true;
        dragObject.dragComplete = true;
        workspace.onDragExit(dragObject);
        endDrag();
        dragObject.dragSource.onDropCompleted(null, dragObject, false, false);
    }

    private void endDrag() {
        dragging = false;
        if (deleteTarget != null) {
            deleteTarget.onDragEnd();
        }
        removeDragView(dragObject.dragView);
    }

    /**
     * Takes the drag image off the screen.
     */
    public void removeDragView(DragView dragView) {
        if (dragView != null && dragView.getParent() == dragLayer) {
            dragLayer.removeView(dragView);
        }
    }
}
