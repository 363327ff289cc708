/*
 * A pending action that restarts the cell animation on one layout. Any running
 * workspace.currentTask is cancelled first, so only one exists. A new CellAnimation is then given
 * the cell offset and the layout, started and attached, and the layout's cells are reset before
 * drag mode 1 is set.
 */
package com.oplus.launcher;

final class PendingPageTask implements PendingAction {
    CellLayout cellLayout;
    int cellX;
    int cellY;
    final Workspace workspace;
    
    public PendingPageTask(Workspace workspace, CellLayout layout, int x, int y) {
        this.workspace = workspace;
        this.cellLayout = layout;
        this.cellX = x;
        this.cellY = y;
    }
    
    @Override
    public final void execute() {
        if (workspace.currentTask != null) {
            workspace.currentTask.cancel();
        }
        workspace.currentTask = new CellAnimation(workspace.launcher, null);
        workspace.currentTask.setOffset(cellX, cellY);
        workspace.currentTask.setLayout(cellLayout);
        workspace.currentTask.start();
        cellLayout.attachAnimation(workspace.currentTask);
        cellLayout.resetCells();
        workspace.setDragMode(1);
    }
}
