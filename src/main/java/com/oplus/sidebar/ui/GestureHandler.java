/*
 * Turns touch gestures detected for the HorizontalListView into list actions: horizontal scrolling
 * and flinging, item clicks and long clicks, and hand-off to the list's optional item drag
 * listener. onDown records the raw X where the gesture began. onScroll and onFling measure later
 * moves against that X using scrollSlop and dragSlop to decide whether the gesture stays a scroll
 * or becomes an item drag. It writes list fields such as scrollOffset and scrollState directly and
 * asks the list to lay out afterwards.
 */
package com.oplus.sidebar.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    GestureHandler(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    /**
     * Marks the drag listener touch-active and, when a child is hit, passes it that child's
     * adapter position; the result comes from handleDown.
     */
    public final boolean onDown(MotionEvent motionEvent) {
        listView.downRawX = motionEvent.getRawX();

        if (listView.itemDragListener != null) {
            listView.itemDragListener.setTouchActive(true);
        }
        // A negative index means no child is under the touch, so the drag listener gets no
        // position or event. Otherwise the position is childIndex + firstPosition: the third
        // visible child (index 2) with firstPosition 10 gives 12.
        int childIndex = HorizontalListView.getChildIndexAt(listView, (int) motionEvent.getX(), (int) motionEvent.getY());
        if (childIndex >= 0) {
            int position = childIndex + listView.firstPosition;
            if (listView.itemDragListener != null) {
                // Pass touched item to list item drag listener
                listView.itemDragListener.setDragPosition(position);
                listView.itemDragListener.onTouch(null, motionEvent);
            }
        }
        return listView.handleDown(motionEvent);
    }

    /**
     * Beyond scrollSlop with no drag active, item dragging is switched off and the gesture flings.
     * With a drag active, passing dragSlop starts the drag and consumes the fling. A move the drag
     * listener accepts is also consumed. Otherwise the list flings by velocityX.
     */
    public final boolean onFling(MotionEvent downEvent,
                                 MotionEvent moveEvent, float velocityX, float velocityY) {
        // Check if touch event should be passed to drag listener
        float distanceFromDown = Math.abs(listView.downRawX - moveEvent.getRawX());
        // Both points are raw screen X values, so the distance is measured on screen rather than
        // within the scrolled list.
        if (distanceFromDown > listView.scrollSlop && listView.itemDragListener != null && !listView.itemDragListener.isDragActive()) {
            listView.itemDragListener.setTouchActive(false);
        } else {
            if (listView.itemDragListener != null) {
                if (distanceFromDown > listView.dragSlop && listView.itemDragListener.isDragActive()) {
                    listView.itemDragListener.startDrag();
                    return true;
                }
                // Pass MotionEvent to list item drag listener
                boolean consumed = listView.itemDragListener.onTouch(null, moveEvent);
                if (consumed && moveEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
            }
        }

        listView.cancelPress();
        return listView.fling(velocityX);
    }

    /**
     * Acts only when a long-click listener is set and the touch lands on a child while
     * touchBlocked is false. Haptic feedback follows only when the listener returns true.
     */
    public final void onLongPress(MotionEvent motionEvent) {
        AdapterView.OnItemLongClickListener onItemLongClickListener =
                listView.getOnItemLongClickListener();
        if (onItemLongClickListener != null) {
            listView.cancelPress();
            int childIndex = HorizontalListView.getChildIndexAt(listView, (int) motionEvent.getX(),
                    (int) motionEvent.getY());
            if (childIndex >= 0 && !listView.touchBlocked) {
                View view = listView.getChildAt(childIndex);
                if (onItemLongClickListener != null) {
                    int position = childIndex + listView.firstPosition;
                    boolean delegateComplete =
                            onItemLongClickListener.onItemLongClick(listView, view, position,
                                    listView.adapter.getItemId(position));
                    if (delegateComplete) {
                        listView.performHapticFeedback(0);
                    }
                }
            }
        }
    }

    /**
     * Uses the same drag hand-off rules as onFling. If the gesture stays a scroll, the list is
     * flagged as scrolling, the horizontal distance is added to scrollOffset, overscroll is
     * updated and a layout is requested to move the rows.
     */
    public final boolean onScroll(MotionEvent downEvent,
                                  MotionEvent moveEvent, float distanceX, float distanceY) {
        // Check if touch event should be passed to drag listener
        float distanceFromDown = Math.abs(listView.downRawX - moveEvent.getRawX());
        if (distanceFromDown > listView.scrollSlop && listView.itemDragListener != null && !listView.itemDragListener.isDragActive()) {
            listView.itemDragListener.setTouchActive(false);
        } else {
            if (listView.itemDragListener != null) {
                if (distanceFromDown > listView.dragSlop && listView.itemDragListener.isDragActive()) {
                    listView.itemDragListener.startDrag();
                    return true;
                }
                // Pass MotionEvent to list item drag listener
                boolean consumed = listView.itemDragListener.onTouch(null, moveEvent);
                if (consumed && moveEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
            }
        }

        HorizontalListView.setScrolling(listView, true);
        listView.scrollState = ScrollState.SCROLLING;
        listView.cancelPress();

        // distanceX is the movement since the previous scroll event, positive when the finger
        // moves left, so offsets build up across events. The cast truncates each step: 3.7 adds 3
        // while updateOverScroll gets the rounded 4.
        listView.scrollOffset += (int) distanceX;
        HorizontalListView.updateOverScroll(listView, Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    /**
     * A tap on a child with an item click listener reports that child's adapter position and
     * returns true. Otherwise the list-wide click listener, if set and touch is not blocked,
     * receives the tap, and false is returned.
     */
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        listView.cancelPress();
        android.widget.AdapterView.OnItemClickListener onItemClickListener =
                listView.getOnItemClickListener();
        int childIndex = HorizontalListView.getChildIndexAt(listView, (int) motionEvent.getX(),
                (int) motionEvent.getY());
        if (childIndex >= 0 && !listView.touchBlocked) {
            View view = listView.getChildAt(childIndex);
            int position = childIndex + listView.firstPosition;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(listView, view, position,
                        listView.adapter.getItemId(position));
                return true;
            }
        }
        if (listView.clickListener != null && !listView.touchBlocked)
            listView.clickListener.onClick(listView);
        return false;
    }
}
