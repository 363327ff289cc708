/*
 * Object pool whose create() supplies a fresh BitmapFactory.Options when called.
 */
package com.oplus.launcher;

import android.graphics.BitmapFactory;

final class BitmapOptionsPool extends ObjectPool {
    BitmapOptionsPool() {
    }

    @Override
    protected final Object create() {
        return new BitmapFactory.Options();
    }
}
