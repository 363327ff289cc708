/*
 * Adds a pending app or custom widget to the workspace at the cell held in workspace.dropCell when
 * run() executes, not when the task was built. Item type 1 is added by component name. Type 4 is
 * added as a CustomWidgetInfo, with an array built from the cell's coordinates. Any other type
 * throws IllegalStateException.
 */
package com.oplus.launcher;

//添加item任务
final class ItemLaunchTask implements Runnable {
    final PendingAddItemInfo item;
    final BaseItemInfo cell;
    final long startTime;
    final long endTime;
    final Workspace workspace;

    ItemLaunchTask (Workspace workspace, PendingAddItemInfo item, BaseItemInfo cellTmp, long startTimeTmp,long endTimeTmp){
        this.workspace = workspace;
        this.item = item;
        this.cell = cellTmp;
        this.startTime = startTimeTmp;
        this.endTime = endTimeTmp;
    }

    @Override
    public final void run() {
        switch (this.item.itemType) {
            case 1: {
                workspace.launcher.addItemToWorkspace(item.componentName, startTime, endTime, workspace.dropCell);
                break;
            }
            case 4: {
                final int span[] = {cell.cellX, cell.cellY};
                workspace.launcher.addItemToWorkspace((CustomWidgetInfo) item, startTime, endTime, workspace.dropCell, span);
                break;
            }
            default:
                throw new IllegalStateException("Unknown item type: " + item.itemType);
        }
    }
}
