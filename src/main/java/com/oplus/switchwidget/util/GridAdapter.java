/*
 * Supplies a grid's item count, items and views by index, and reorders items when one is moved.
 */
package com.oplus.switchwidget.util;

import android.view.View;

public interface GridAdapter {
    int getCount();

    Object getItem(int position);

    void moveItem(int oldIndex, int newIndex);

    View getView(int position);
}
