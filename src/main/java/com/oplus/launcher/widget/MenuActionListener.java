package com.oplus.launcher.widget;

import android.view.View;

/**
 * Runs the entry picked from an item's long-press menu on the item's view; extra carries what
 * the menu was opened for (the workspace's DragInfo).
 */
public interface MenuActionListener {
    void onMenuAction(int menuItemId, View target, Object extra);
}
