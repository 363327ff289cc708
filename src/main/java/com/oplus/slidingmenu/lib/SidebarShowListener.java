package com.oplus.slidingmenu.lib;

/**
 * Told when the sliding menu has opened.
 */
public interface SidebarShowListener {
    void onShow();
}
