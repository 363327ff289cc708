/*
 * Routes each touch on the view it is attached to into the list's gestureDetector and returns the
 * detector's result as the consumed flag.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    ListTouchListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return listView.gestureDetector.onTouchEvent(motionEvent);
    }
}
