/*
 * Callback, set on the pager in onCreate, that receives a dragged item's old and new positions.
 */
package com.oplus.draggablegridviewpager;

public interface ItemMoveListener {
    void onItemMoved(int from, int to);
}
