/*
 * Receives taps on grid items and ignores them, so taps change neither the order nor the store;
 * the constructor argument is not kept.
 */
package com.oplus.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    ItemClickListener(DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity) {
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
    }
}
