/*
 * A pending action that settles where a dragged view lands and animates it there, writing its
 * results into shared Workspace fields. It first stores the raw target cell in dropX and dropY. It
 * then replaces dropCell with the nearest vacant area for the requested span, and that area may
 * come back with a different span.
 */
package com.oplus.launcher;

import android.view.View;

final class DropPositionTask implements PendingAction {
    float [] dragOffset;
    int cellX;
    int cellY;
    int spanX;
    int spanY;
    View view;
    DragObject dragObject;
    final Workspace workspace;
    
    public DropPositionTask(Workspace workspace, float[] offset, int x, int y, int w, int h, DragObject dragObject, View v) {
        this.workspace = workspace;
        this.dragOffset = offset;
        this.cellX = x;
        this.cellY = y;
        this.spanX = w;
        this.spanY = h;
        this.view = v;
        this.dragObject = dragObject;
    }
    
    @Override
    public final void execute() {
        int[] span = new int[2];
        workspace.dropCell = Workspace.findDropCell((int) workspace.dragPosition[0], (int) workspace.dragPosition[1], cellX, cellY, workspace.targetLayout, workspace.dropCell);
        workspace.dropX = workspace.dropCell[0];
        workspace.dropY = workspace.dropCell[1];
        
        workspace.dropCell = workspace.targetLayout.findNearestVacantArea(
                (int) workspace.dragPosition[0], (int) workspace.dragPosition[1], cellX,
                cellY, spanX, spanY, view, workspace.dropCell, span, 0);
        
        if (workspace.dropCell[0] >= 0 && workspace.dropCell[1] >= 0) {
            workspace.setDragMode(3);
        } else {
            workspace.targetLayout.clearHighlight();
        }
        // A resize is flagged when the vacant area's span differs from the requested one; asking
        // for 2x2 and getting 2x1 gives true.
        boolean resize = span[0] != spanX || span[1] != spanY;
        workspace.targetLayout.animateDrop(view, workspace.dragBitmap, workspace.dropCell[0], workspace.dropCell[1], span[0],span[1], resize, dragObject.getDropX(),dragObject.getDropY());
    }
}
