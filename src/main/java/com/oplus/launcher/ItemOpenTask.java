/*
 * Runs for a pending widget of item type 5, either adding it to the workspace at
 * workspace.dropCell or first handing it to a configuration screen. The branch is chosen by the
 * widget's kind, and any other item type throws IllegalStateException.
 */
package com.oplus.launcher;

import android.content.Intent;

import com.oplus.kkwidget.clock.ClockSettingActivity;
import com.oplus.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.oplus.kkwidget.kkcontact.ContactsSelectActivity;
import com.oplus.kkwidget.rahmen.SelectRahmenActivity;

///处理待添加的item
final class ItemOpenTask implements Runnable {
    final Workspace workspace;
    final PendingItem item;
    final BaseItemInfo cell;
    final long startTime;
    final long endTime;

    ItemOpenTask(Workspace workspace, PendingItem itemTmp, BaseItemInfo cellTmp, long startTimeTmp,long endTimeTmp){
        this.workspace = workspace;
        this.item = itemTmp;
        this.cell = cellTmp;
        this.startTime = startTimeTmp;
        this.endTime = endTimeTmp;
    }

    @Override
    public final void run() {
        switch (this.item.itemType) {
            case 5: {
                // This array holds the cell's cellX and cellY and is passed as the span argument
                // of addItemToWorkspace.
                final int span[] = {cell.cellX, cell.cellY};
                if (item.appItem.widgetKind == 8087) {
                    // Kinds 8087, 8088 and 8091 park the item in addState.pendingItem, give its
                    // info a freshly generated id and pass that id, cast to int, to the selection
                    // screen. These branches do not add the item here.
                    workspace.launcher.addState.pendingItem = this.item;
                    SelectRahmenActivity.launch(workspace.launcher, (int) (item.info.id = LauncherAppState.getLauncherProvider().generateNewItemId()), true);
                } else if (item.appItem.widgetKind == 8088) {
                    workspace.launcher.addState.pendingItem = this.item;
                    ContactsSelectActivity.launch(workspace.launcher, (int) (item.info.id = LauncherAppState.getLauncherProvider().generateNewItemId()), true, false);
                } else if (item.appItem.widgetKind == 8091) {
                    workspace.launcher.addState.pendingItem = this.item;
                    FreeStyleSelectStyleActivity.start(workspace.launcher, (int) (item.info.id = LauncherAppState.getLauncherProvider().generateNewItemId()), true);
                } else if (item.appItem.widgetKind == 8090) {
                    // Kind 8090 also parks the item and does not add it here.
                    workspace.launcher.addState.pendingItem = this.item;
                    // Unlike the other selection screens, this one gets the literal 101 rather
                    // than a new item id.
                    ClockSettingActivity.start(workspace.launcher, 101, true);
                } else if (item.appItem.widgetKind == 8092) {
                    // Kind 8092 sends this broadcast and then adds the item exactly as the default
                    // branch does.
                    workspace.launcher.sendBroadcast(new Intent("com.oplus.launcher.ACTION_KK_BOOST_CLEAR_UPDATA"));
                    workspace.launcher.addItemToWorkspace(this.item, startTime, endTime, workspace.dropCell, span);
                } else {
                    workspace.launcher.addItemToWorkspace(this.item, startTime, endTime, workspace.dropCell, span);
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown item type: " + this.item.itemType);
        }
    }
}
