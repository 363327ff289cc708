package com.oplus.notificationtoolbar;

import android.app.Service;
import android.graphics.Bitmap;

/**
 * One slot of the toolbar notification: its icon and title, the operation its click sends back to
 * the service, the tool name or flattened component it stands for, and the ids of the slot's
 * views in the notify_tools layout.
 */
public final class ToolbarItem {
    public Bitmap icon;
    public String title;
    public int operation;
    public String component;
    public int parentId;
    public int imageId;
    public int textId;

    public ToolbarItem(Service service, Bitmap icon, String title, int operation, String component, int parentId, int imageId, int textId) {
        this.icon = icon;
        this.title = title;
        this.operation = operation;
        this.component = component;
        this.parentId = parentId;
        this.imageId = imageId;
        this.textId = textId;
    }
}
