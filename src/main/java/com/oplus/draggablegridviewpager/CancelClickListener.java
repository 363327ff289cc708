/*
 * Closes the reorder screen when cancel is clicked by finishing the activity, without writing any
 * queued order changes to the store.
 */
package com.oplus.draggablegridviewpager;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;

    CancelClickListener(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
