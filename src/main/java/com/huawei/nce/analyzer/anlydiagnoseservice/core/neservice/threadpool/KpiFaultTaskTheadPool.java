/*
 * Provides a Spring component with a bounded thread pool for KPI fault tasks, and its only public
 * entry point is execute. It keeps 2 core threads, queues up to 1000 waiting tasks, and only adds
 * threads, up to 10, once the queue is full. Tasks beyond that are logged by the rejection handler
 * and never run. Threads get sequential names from the nested factory, and exceptions that escape
 * a task are logged by the nested handler.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.threadpool;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Component;

/**
 * KPI fault task thread pool.
 *
 */
@Component
public final class KpiFaultTaskTheadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiFaultTaskTheadPool.class);

    private static final int CORE_THREAD_COUNT = 2;

    private static final int MAX_THREAD_COUNT = 10;

    private static final long IDLE_ALIVE_TIME = 5L;

    private static final int WORK_QUEUE_SIZE = 1000;

    private final ThreadPoolExecutor executor;

    private KpiFaultTaskTheadPool() {
        // Threads above the core two end after 5 idle seconds.
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(WORK_QUEUE_SIZE), new KpiFaultTaskThreadFactory(),
            new LogRejectedExecutionHandler());
    }

    /**
     * @param runnable runnable
     */
    public void execute(Runnable runnable) {
        // For example, the 1003rd task submitted while the first 2 are still running starts a
        // third thread. A task that arrives when 10 threads are busy and the queue is full is
        // rejected.
        executor.execute(runnable);
    }

    /**
     * Log the thread rejected from pool.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The rejected task is discarded after this log line, and the caller gets no
            // exception.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

    /**
     * Using DRUID-ACCESS-Process-x to name the thread.
     */
    static class KpiFaultTaskThreadFactory implements ThreadFactory {
        /**
         * This is the same prefix DruidDataAccessTheadPool uses, and both counters start at 1, so
         * a thread name alone does not show which pool the thread belongs to.
         */
        private static final String DRUID_THREAD_NAME_PREFIX = "DRUID-ACCESS-Process-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = DRUID_THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Druid access process using the thread with name={}.", name);

            Thread thread = new Thread(r, name);
            // Tasks are submitted with execute, so any exception a task throws reaches this
            // handler.
            thread.setUncaughtExceptionHandler(new KpiFaultTaskExceptionHandler());
            return thread;
        }
    }

    /**
     * Log the uncaught Exception happened in a KPI fault task.
     */
    static class KpiFaultTaskExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LOGGER.info("UncaughtException happened in DruidDataResult = {}. UncaughtException = {}", t.getName(), e);
        }
    }
}
