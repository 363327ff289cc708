package com.oplus.slidingmenu.lib;

/**
 * Told when the sliding menu has closed.
 */
public interface SidebarHideListener {
    void onHide();
}
