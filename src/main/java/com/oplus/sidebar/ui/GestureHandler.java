package com.oplus.sidebar.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Chooses between item drag, scroll or fling, tap and long press for the list. Horizontal distance
 * is measured from the raw X recorded on down.
 */
final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    GestureHandler(HorizontalListView horizontalListView) {
        super();
        listView = horizontalListView;
    }

    /**
     * Records the reference X for later slop checks. Also passes the adapter position of the
     * touched child to the drag listener. Example: child 2 with firstPosition 5 is position 7.
     */
    public final boolean onDown(MotionEvent motionEvent) {
        listView.downRawX = motionEvent.getRawX();

        if (listView.itemDragListener != null) {
            listView.itemDragListener.setTouchActive(true);
        }
        int i = HorizontalListView.getChildIndexAt(listView, (int) motionEvent.getX(), (int) motionEvent.getY());
        // A negative index means no child is under the touch. In that case no drag position is
        // set.
        if (i >= 0) {
            int j = i + listView.firstPosition;
            if (listView.itemDragListener != null) {
                // Pass touched item to list item drag listener
                listView.itemDragListener.setDragPosition(j);
                listView.itemDragListener.onTouch(null, motionEvent);
            }
        }
        return listView.handleDown(motionEvent);
    }

    /**
     * Beyond scrollSlop with no drag active, item dragging is switched off and the gesture flings.
     * With a drag active, passing dragSlop starts the drag and consumes the fling. A move the drag
     * listener accepts is also consumed. Otherwise the list flings by X velocity f.
     */
    public final boolean onFling(MotionEvent motionEvent,
                                 MotionEvent motionEvent1, float f, float f1) {
        // Check if touch event should be passed to drag listener
        float f2 = Math.abs(listView.downRawX - motionEvent1.getRawX());
        if (f2 > listView.scrollSlop && listView.itemDragListener != null && !listView.itemDragListener.isDragActive()) {
            listView.itemDragListener.setTouchActive(false);
        } else {
            if (listView.itemDragListener != null) {
                if (f2 > listView.dragSlop && listView.itemDragListener.isDragActive()) {
                    listView.itemDragListener.startDrag();
                    return true;
                }
                // Pass MotionEvent to list item drag listener
                boolean drag = listView.itemDragListener.onTouch(null, motionEvent1);
                if (drag && motionEvent1.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
            }
        }

        listView.cancelPress();
        return listView.fling(f);
    }

    /**
     * Only with a listener set. Skipped when no child is hit or touch is blocked. Haptic feedback
     * 0 is the long-press constant and plays only when the listener returns true.
     */
    public final void onLongPress(MotionEvent motionEvent) {
        AdapterView.OnItemLongClickListener onItemLongClickListener =
                listView.getOnItemLongClickListener();
        if (onItemLongClickListener != null) {
            listView.cancelPress();
            int i = HorizontalListView.getChildIndexAt(listView, (int) motionEvent.getX(),
                    (int) motionEvent.getY());
            if (i >= 0 && !listView.touchBlocked) {
                View view = listView.getChildAt(i);
                if (onItemLongClickListener != null) {
                    int j = i + listView.firstPosition;
                    boolean delegateComplete =
                            onItemLongClickListener.onItemLongClick(listView, view, j,
                                    listView.adapter.getItemId(j));
                    if (delegateComplete) {
                        listView.performHapticFeedback(0);
                    }
                }
            }
        }
    }

    /**
     * Same drag arbitration as onFling. A scroll not taken by dragging adds the X distance to
     * scrollOffset and relayouts. The distance is positive when the finger moves left.
     */
    public final boolean onScroll(MotionEvent motionEvent,
                                  MotionEvent motionEvent1, float f, float f1) {
        // Check if touch event should be passed to drag listener
        float f2 = Math.abs(listView.downRawX - motionEvent1.getRawX());
        if (f2 > listView.scrollSlop && listView.itemDragListener != null && !listView.itemDragListener.isDragActive()) {
            listView.itemDragListener.setTouchActive(false);
        } else {
            if (listView.itemDragListener != null) {
                if (f2 > listView.dragSlop && listView.itemDragListener.isDragActive()) {
                    listView.itemDragListener.startDrag();
                    return true;
                }
                // Pass MotionEvent to list item drag listener
                boolean drag = listView.itemDragListener.onTouch(null, motionEvent1);
                if (drag && motionEvent1.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
            }
        }

        HorizontalListView.setScrolling(listView, true);
        listView.scrollState = ScrollState.SCROLLING;
        listView.cancelPress();

        // Truncated here but rounded for overscroll. Example: 2.7 adds 2 to the offset and passes
        // 3 to updateOverScroll.
        listView.scrollOffset += (int) f;
        HorizontalListView.updateOverScroll(listView, Math.round(f));
        listView.requestLayout();
        return true;
    }

    /**
     * An item click consumes the tap. Otherwise the whole-view click listener runs unless touch is
     * blocked, and false is still returned.
     */
    public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
        listView.cancelPress();
        android.widget.AdapterView.OnItemClickListener onitemclicklistener =
                listView.getOnItemClickListener();
        int i = HorizontalListView.getChildIndexAt(listView, (int) motionevent.getX(),
                (int) motionevent.getY());
        if (i >= 0 && !listView.touchBlocked) {
            View view = listView.getChildAt(i);
            int j = i + listView.firstPosition;
            if (onitemclicklistener != null) {
                onitemclicklistener.onItemClick(listView, view, j,
                        listView.adapter.getItemId(j));
                return true;
            }
        }
        if (listView.clickListener != null && !listView.touchBlocked)
            listView.clickListener.onClick(listView);
        return false;
    }
}
