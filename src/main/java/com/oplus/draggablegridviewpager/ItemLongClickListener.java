/*
 * Reports every long press on a grid item as handled by returning true; it does nothing else and
 * keeps no state.
 */
package com.oplus.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    ItemLongClickListener(DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity) {
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        return true;
    }
}
