/*
 * Runs collector tasks on one shared pool of eight daemon threads, built when the class loads. A
 * RuntimeException thrown by a task is logged and does not propagate further.
 */
package com.huawei.nce.analyzer.inv.collector.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 采集任务线程池：AI、RSS 采集任务在这里并发执行，单个任务的异常只记日志。
 */
public final class ThreadPool {
    private static final Logger LOGGER = OssLogFactory.getLogger(ThreadPool.class);

    private static final int POOL_SIZE = 8;

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor;

    private ThreadPool() {
        AtomicInteger count = new AtomicInteger();
        // Daemon threads do not keep the JVM alive. A shared counter names them
        // Inventory-Collector-1, Inventory-Collector-2 and so on.
        executor = Executors.newFixedThreadPool(POOL_SIZE, runnable -> {
            Thread thread = new Thread(runnable, "Inventory-Collector-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    /**
     * 提交采集任务
     *
     * @param task 采集任务
     */
    public void execute(Runnable task) {
        // Only RuntimeException is caught here, so an Error still escapes to the pool thread.
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                LOGGER.error("collector task failed", e);
            }
        });
    }
}
