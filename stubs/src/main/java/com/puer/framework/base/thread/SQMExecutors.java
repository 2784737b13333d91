/*
 * Stand-in for the service framework's SQMExecutors: JDK thread pools whose threads are named
 * after the pool.
 */
package com.puer.framework.base.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SQMExecutors {
    private SQMExecutors() {
    }

    private static ThreadFactory named(String name) {
        AtomicInteger count = new AtomicInteger();
        return r -> new SQMThread(r, name + "-" + count.incrementAndGet());
    }

    /**
     * A ThreadPoolExecutor with nThreads threads and an unbounded queue.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, String name) {
        return new ThreadPoolExecutor(nThreads, nThreads, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), named(name));
    }

    /**
     * A ThreadPoolExecutor with nThreads threads, a queue of queueSize and the given rejection
     * handler.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, int queueSize, String name,
            RejectedExecutionHandler handler) {
        return new ThreadPoolExecutor(nThreads, nThreads, 0L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<>(queueSize), named(name), handler);
    }

    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String name) {
        return Executors.newScheduledThreadPool(corePoolSize, named(name));
    }
}
