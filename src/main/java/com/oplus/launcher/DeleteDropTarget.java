package com.oplus.launcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The "remove" strip over the pages while a desktop item is dragged; an item dropped on it is
 * removed like with the menu's remove entry.
 */
public class DeleteDropTarget extends TextView {
    private Launcher launcher;
    private Workspace workspace;

    public DeleteDropTarget(Context context) {
        this(context, null);
    }

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void setup(Launcher launcher, Workspace workspace) {
        this.launcher = launcher;
        this.workspace = workspace;
    }

    static boolean isShortcut(DragInfo info) {
        return info != null && info.item instanceof ShortcutInfo;
    }

    static boolean isFolder(DragInfo info) {
        return info != null && info.item instanceof FolderInfo;
    }

    static boolean isWidget(DragInfo info) {
        return info != null && info.item instanceof AppItem;
    }

    /**
     * Shows the strip for drags of desktop items.
     */
    final void onDragStart(DragObject d) {
        if (d.dragSource == workspace && d.dragAction == DragController.DRAG_ACTION_MOVE) {
            setVisibility(View.VISIBLE);
            setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        }
    }

    final void onDragEnter(DragObject d) {
        setBackgroundColor(Color.argb(0xc0, 0xd3, 0x2f, 0x2f));
    }

    final void onDragExit(DragObject d) {
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
    }

    final void onDragEnd() {
        setVisibility(View.GONE);
    }

    /**
     * Removes the dropped item: its view, its row and, for a widget, its widget id.
     */
    final void onDrop(DragObject d) {
        DragInfo info = workspace.dragInfo;
        if (info == null || info.cell == null) {
            return;
        }
        info.cell.setVisibility(View.VISIBLE);
        new LongClickMenuListener(workspace, info.item, info.cell).onMenuAction(102, info.cell, info);
    }
}
