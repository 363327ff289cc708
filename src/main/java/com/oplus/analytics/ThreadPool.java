/*
 * Shared executor that runs every analytics network task, created once when the class loads.
 */
package com.oplus.analytics;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {
    private static ThreadPoolExecutor executor = null;
    private static int corePoolSize = 5;
    private static int maximumPoolSize = 100;
    private static int keepAliveSeconds = 10;
    private static BlockingQueue workQueue = new ArrayBlockingQueue(10);
    private static ThreadFactory threadFactory = new NamedThreadFactory();

    static {
        // The first 5 tasks get their own threads and the next 10 wait in the queue. After that,
        // extra threads are added up to 100, and beyond that execute throws
        // RejectedExecutionException. Threads above 5 end after 10 idle seconds.
        executor = new ThreadPoolExecutor(ThreadPool.corePoolSize, ThreadPool.maximumPoolSize, ThreadPool.keepAliveSeconds, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    public static void execute(Runnable task) {
        ThreadPool.executor.execute(task);
    }
}
