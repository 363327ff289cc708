/*
 * Posted by GuideAnimationListener two seconds after it enters edit mode; takes the workspace out
 * of edit mode again.
 */
package com.oplus.blurfilter;

import com.oplus.launcher.Workspace;

final class WorkspaceRefreshTask implements Runnable {
    final GuideAnimationListener listener;
    final Workspace workspace;

    WorkspaceRefreshTask(GuideAnimationListener animationListener, Workspace workspace1) {
        listener = animationListener;
        workspace = workspace1;
    }

    @Override
    public final void run() {
        workspace.exitEditMode(-1, true);
    }
}
