/*
 * Object pool whose create() supplies a new, empty Canvas.
 */
package com.oplus.launcher;

import android.graphics.Canvas;

final class CanvasPool extends ObjectPool {
    CanvasPool() {
    }

    @Override
    protected final Object create() {
        return new Canvas();
    }
}
