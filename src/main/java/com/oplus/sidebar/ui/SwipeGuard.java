package com.oplus.sidebar.ui;

/**
 * Asked by the swipe listener, after a row is hit on a down event, whether that row may be swiped.
 */
public interface SwipeGuard {
    boolean canSwipe();
}
