/*
 * Creates pool threads whose names carry a per-factory number, a caller-given prefix and a
 * per-factory thread counter; the daemon flag is fixed for each factory.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadFactoryImpl implements ThreadFactory {
    private static final AtomicInteger POOL_COUNTER = new AtomicInteger(0);

    private final AtomicLong threadIndex = new AtomicLong(0);

    private final boolean isDaemon;

    private final String prefix;

    private final int poolId;

    public ThreadFactoryImpl(String threadName, boolean isDaemon) {
        // Each new factory takes the next process-wide number, starting at 1.
        this.poolId = ThreadFactoryImpl.POOL_COUNTER.incrementAndGet();
        this.prefix = threadName;
        this.isDaemon = isDaemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // e.g. the third thread of the second factory, with prefix "executor", is named
        // "PathInferPool-2-executor-3".
        String trName = String.format("PathInferPool-%d-%s-%d", poolId, prefix, threadIndex.incrementAndGet());
        thread.setName(trName);
        thread.setDaemon(isDaemon);
        return thread;
    }
}
