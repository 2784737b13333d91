/*
 * Holds one process-wide scheduler with 2 threads for delayed or periodic tasks, reached through
 * getInstance().getService().
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.collect.threadpool;

import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler.CollectThreadFactory;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledTaskTreadPool {
    private static final ScheduledTaskTreadPool INSTANCE = new ScheduledTaskTreadPool();

    /**
     * A ScheduledThreadPoolExecutor queues without bound and never grows past its core size, so at
     * most 2 tasks run at the same moment and the rest wait.
     */
    private static final ScheduledExecutorService SERVICE =
            new ScheduledThreadPoolExecutor(2, new CollectThreadFactory("scheduled.cleaner"));

    private ScheduledTaskTreadPool() {

    }

    public static ScheduledTaskTreadPool getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService getService() {
        return SERVICE;
    }
}
