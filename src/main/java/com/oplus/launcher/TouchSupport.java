package com.oplus.launcher;

/**
 * A view that keeps a pressed state across a touch and drops it when the drag layer reports that
 * the touch has ended.
 */
public interface TouchSupport {
    void resetPressState();
}
