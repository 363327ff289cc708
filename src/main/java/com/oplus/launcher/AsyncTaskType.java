package com.oplus.launcher;

/**
 * What a page loading task loads.
 */
public enum AsyncTaskType {
    LOAD_WIDGET_PREVIEW_DATA
}
