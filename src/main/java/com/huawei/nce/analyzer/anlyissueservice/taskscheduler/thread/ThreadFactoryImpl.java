/*
 * Creates threads for thread pools, naming each one from a pool id, the given prefix and a running
 * counter, and marking it daemon or not as given at construction. POOL_COUNTER is static, so every
 * factory instance takes the next pool id when it is created.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadFactoryImpl implements ThreadFactory {
    private final static AtomicInteger POOL_COUNTER = new AtomicInteger(0);
    private final AtomicLong threadIndex = new AtomicLong(0);
    private final String prefix;
    private final boolean isDaemon;
    private final int poolId = POOL_COUNTER.incrementAndGet();

    public ThreadFactoryImpl(String threadName, boolean isDaemon) {
        this.prefix = threadName;
        this.isDaemon = isDaemon;

    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Both counters start at 1, so the third thread made by the second factory created with
        // prefix "executor" is named KpiCalcPool-2-executor-3.
        String trName = String.format(
                "KpiCalcPool-%d-%s-%d",
                poolId,
                prefix,
                threadIndex.incrementAndGet());
        thread.setName(trName);
        thread.setDaemon(isDaemon);
        return thread;
    }
}
