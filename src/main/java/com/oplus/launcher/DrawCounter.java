/*
 * Counts frames for DrawSyncAnimatorListener: each draw pass of the observed view tree bumps its
 * shared static drawCount.
 */
package com.oplus.launcher;

import android.view.ViewTreeObserver;

final class DrawCounter implements ViewTreeObserver.OnDrawListener {
    private long createdAt = System.currentTimeMillis();

    DrawCounter() {
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public void onDraw() {
        DrawSyncAnimatorListener.drawCount++;
    }
}
