/*
 * Callback, set on the pager in onCreate, that receives the newly selected page index.
 */
package com.oplus.draggablegridviewpager;

public interface PageSelectListener {
    void onPageSelected(int position);
}
