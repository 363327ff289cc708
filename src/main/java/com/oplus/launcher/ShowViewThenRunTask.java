/*
 * Makes a view visible and then runs a follow-up, in that order; a null view or a null follow-up
 * is simply skipped.
 */
package com.oplus.launcher;

import android.view.View;

final
class ShowViewThenRunTask implements Runnable{
    final View view;
    final Runnable onEnd;
    final Workspace workspace;

    ShowViewThenRunTask(Workspace workspace,final View child, final Runnable onEnd) {
        this.view = child;
        this.onEnd = onEnd;
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (this.onEnd != null) {
            onEnd.run();
        }
    }
}
