package com.oplus.launcher;

/**
 * Told which app icon of a paged list is pressed, so only one shows the pressed state.
 */
public interface IconPressedCallback {
    void setSelectedIcon(PagedViewIcon icon);
}
