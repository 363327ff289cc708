package com.oplus.launcher;

import java.util.ArrayList;

/**
 * A pool of reusable objects: obtain gives a recycled one or a new one from create.
 */
abstract class ObjectPool {
    private final ArrayList<Object> free = new ArrayList<Object>();

    protected abstract Object create();

    Object obtain() {
        synchronized (free) {
            if (!free.isEmpty()) {
                return free.remove(free.size() - 1);
            }
        }
        return create();
    }

    void recycle(Object object) {
        if (object != null) {
            synchronized (free) {
                free.add(object);
            }
        }
    }
}
