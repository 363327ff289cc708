package com.oplus.launcher;

/**
 * A pool of reusable objects of one kind; create makes a new one.
 */
abstract class ObjectPool {
    protected abstract Object create();
}
