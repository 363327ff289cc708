package com.oplus.sidebar;

import com.oplus.sidebar.ui.ShowHideCallback;

/**
 * What the sidebar window asks of its owner: to be hidden (back key, a touch outside the panel),
 * and whom to tell once it is shown or hidden.
 */
public interface SidebarCallback {
    ShowHideCallback getStateListener();

    void requestHide();
}
