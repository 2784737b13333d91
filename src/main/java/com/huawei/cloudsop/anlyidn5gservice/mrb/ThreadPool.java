/*
 * Singleton executor for the startup tasks, stopped by a JVM shutdown hook. If the pool cannot
 * take a task, or has been shut down, the task runs on the caller's thread instead.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 线程池<br>
 *
 */
public final class ThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThreadPool.class);

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ThreadPoolExecutor executor;

    private ThreadPool() {
        // Used when the pool rejects a task, whether it is saturated or already shut down; the
        // task then runs on the thread that submitted it.
        RejectedExecutionHandler handler = (r, threadExecutor) -> {
            // 被拒绝的任务将在调用者线程中执行
            LOGGER.warn("reject Thread:{}", r);
            r.run();
        };

        // A SynchronousQueue holds no tasks, so each one needs a free thread. Up to 128 threads
        // run at once, 8 are kept, and extra threads end after 300 idle seconds. A 129th
        // concurrent task goes to the handler and runs on the submitting thread.
        executor = new ThreadPoolExecutor(8, 128, 300L, TimeUnit.SECONDS, new SynchronousQueue(), handler);
        Runtime.getRuntime().addShutdownHook(new Thread("Thread pool shut down hook") {
            @Override
            public void run() {
                executor.shutdown();
            }
        });
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Task task) {
        // Once the pool is shut down, the task runs directly on the calling thread.
        if (executor.isShutdown()) {
            task.run();
        } else {
            executor.execute(task);
        }
    }
}
