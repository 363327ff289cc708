/*
 * Object pool whose create() returns null instead of a new object.
 */
package com.oplus.launcher;

final class NullObjectPool extends ObjectPool {
    NullObjectPool() {
    }

    @Override
    protected final Object create() {
        return null;
    }
}
