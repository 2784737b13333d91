/*
 * Stand-in for the service framework's shared ThreadPool: runs Tasks on one JDK pool (size from
 * the setting nce.threadpool.size, default 8), logging a task that fails.
 */
package com.puer.framework.base.threadpool;

import com.puer.framework.base.thread.SQMExecutors;

import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThreadPool.class);

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor =
            SQMExecutors.newFixedThreadPool(Integer.getInteger("nce.threadpool.size", 8), "framework-task");

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Task task) {
        executor.execute(() -> {
            try {
                task.doTask();
            } catch (RuntimeException e) {
                LOGGER.error("task {} failed", task.getTaskName(), e);
            }
        });
    }
}
