/*
 * Holds one process-wide pool for collect tasks, reached through getInstance().getService(). The
 * pool keeps 5 threads and queues up to 1000 tasks. It starts threads 6 to 8 only once that queue
 * is full. No rejection handler is given, so a task that arrives while 8 threads are busy and 1000
 * tasks are queued gets a RejectedExecutionException.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.collect.threadpool;

import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler.CollectThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CollectTaskTreadPool {
    private static final CollectTaskTreadPool INSTANCE = new CollectTaskTreadPool();
    private static final int QUEUE_CAPACITY = 1000;
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE  = 8;

    /**
     * A keep-alive of 0 ms means any thread above the fifth ends as soon as it finds no queued
     * work.
     */
    private static final ExecutorService SERVICE = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(QUEUE_CAPACITY),
            new CollectThreadFactory("common.collect.thread"));

    private CollectTaskTreadPool() {

    }

    public static CollectTaskTreadPool getInstance() {
        return INSTANCE;
    }

    public ExecutorService getService() {
        return SERVICE;
    }
}
