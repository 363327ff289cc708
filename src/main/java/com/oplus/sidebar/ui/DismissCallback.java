package com.oplus.sidebar.ui;

/**
 * Told of the rows a swipe has dismissed, once their collapse has finished.
 */
public interface DismissCallback {
    void onDismiss(HorizontalListView listView, int[] positions);
}
