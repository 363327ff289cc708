package com.oplus.launcher;

/**
 * Where an item's edit dialog was opened from.
 */
public enum PopupSource {
    WORKSPACE
}
