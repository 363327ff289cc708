/*
 * Defers the end of a drop: the view, drag info and both flags are captured when the task is
 * built, and run() reports the drop to the workspace before asking it to refresh widget content.
 */
package com.oplus.launcher;

import android.view.View;

final class DropCompleteTask implements Runnable {
    final View view;
    final DragInfo dragObject;
    final boolean animate;
    final boolean force;
    final Workspace workspace;

    DropCompleteTask(Workspace workspace, final View cell, final DragInfo d, boolean animateTmp, boolean forceTmp) {
        this.workspace = workspace;
        this.view = cell;
        this.dragObject = d;
        this.animate = animateTmp;
        this.force = forceTmp;
    }

    @Override
    public final void run() {
        workspace.onDropCompleted(this.view, this.dragObject,
                this.animate,this.force);
        workspace.postUpdateWidgetContent();
    }
}
