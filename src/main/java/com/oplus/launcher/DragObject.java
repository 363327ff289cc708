package com.oplus.launcher;

/**
 * The state of a running drag that the drop targets see: where the pointer is, what is dragged and
 * from where.
 */
public class DragObject {
    /** The pointer, in drag layer coordinates. */
    public int x;
    public int y;
    /** Where in the drag view the pointer holds it. */
    public int xOffset;
    public int yOffset;
    public DragView dragView;
    public DragSource dragSource;
    public BaseItemInfo dragInfo;
    public int dragAction;
    public boolean dragComplete;
    public boolean cancelled;
    public boolean deferDragViewCleanupPostAnimation = true;

    /** The left edge of the dragged image, where a drop animates from. */
    public Object getDropX() {
        return Integer.valueOf(x - xOffset);
    }

    /** The top edge of the dragged image. */
    public Object getDropY() {
        return Integer.valueOf(y - yOffset);
    }
}
