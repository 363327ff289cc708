package com.oplus.sidebar.ui;

/**
 * What a HorizontalListView's content is doing: resting, following a finger, or flinging.
 */
enum ScrollState {
    IDLE, SCROLLING, FLINGING
}
