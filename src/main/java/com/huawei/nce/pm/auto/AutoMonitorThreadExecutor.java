/*
 * Wraps one static ThreadExecutor, created with a thread count of 4 and the name "auto.monitor",
 * behind a private constructor and a static accessor. execute only forwards the task and returns
 * the underlying boolean, which AutoMonitorService reads as false meaning a timeout.
 */
package com.huawei.nce.pm.auto;

import com.huawei.nce.pure.thread.ThreadExecutor;
import com.huawei.nce.pure.thread.ThreadExecutors;

/**
 * auto monitor thread executor.
 *
 */
public final class AutoMonitorThreadExecutor {
    private static final AutoMonitorThreadExecutor INST = new AutoMonitorThreadExecutor();
    private static final int THREAD_NUM = 4;
    private static final String THREAD_NAME = "auto.monitor";

    private final ThreadExecutor executor =
            ThreadExecutors.newSemaphoreThreadExecutor(THREAD_NUM, THREAD_NAME);

    private AutoMonitorThreadExecutor() {
    }

    public static AutoMonitorThreadExecutor instance() {
        return INST;
    }

    /**
     * Execute task
     * @param runnable task to run
     */
    public boolean execute(Runnable runnable) throws InterruptedException {
        return executor.execute(runnable);
    }
}
