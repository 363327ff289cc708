/*
 * Creates pool threads named "myThreadPool thread:" plus a counter starting at 0, so they read
 * ":0", ":1" and so on in creation order.
 */
package com.oplus.analytics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger();

    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "myThreadPool thread:" + this.counter.getAndIncrement());
    }
}
