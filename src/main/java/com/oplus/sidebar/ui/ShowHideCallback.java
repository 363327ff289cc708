package com.oplus.sidebar.ui;

/**
 * Told by SidebarWindow when its opening slide has ended and when its window has been removed.
 */
public interface ShowHideCallback {
    void onShown();

    void onHidden();
}
