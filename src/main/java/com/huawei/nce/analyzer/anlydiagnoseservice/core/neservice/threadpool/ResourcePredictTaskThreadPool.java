/*
 * Provides a Spring component with a bounded thread pool that ResourcePredictDataTask uses to run
 * its current-record and history-record stream access tasks. It keeps 2 core threads, queues up to
 * 1000 waiting tasks, and only grows toward 10 threads once the queue is full. A task that finds
 * all 10 threads busy and the queue full is logged and dropped, so that batch of records is never
 * sent. Threads are named RESOURCE-PREDICT-HANDLE-n, and exceptions that escape a task are logged.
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
 * Resource predict data process thread pool.
 *
 */
@Component
public final class ResourcePredictTaskThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourcePredictTaskThreadPool.class);

    private static final int CORE_THREAD_COUNT = 2;

    private static final int MAX_THREAD_COUNT = 10;

    private static final long IDLE_ALIVE_TIME = 5L;

    private static final int WORK_QUEUE_SIZE = 1000;

    private final ThreadPoolExecutor executor;

    private ResourcePredictTaskThreadPool() {
        // The executor is created once per instance, and extra threads end after 5 idle seconds.
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(WORK_QUEUE_SIZE), new ResourcePredictTaskThreadFactory(),
            new LogRejectedExecutionHandler());
    }

    /**
     * @param runnable runnable
     */
    public void execute(Runnable runnable) {
        // The call returns once the task is queued, started or rejected, and rejection does not
        // throw to the caller.
        executor.execute(runnable);
    }

    /**
     * Log the thread rejected from pool.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // Only logs the task, so a dropped access task loses its whole record list.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

    /**
     * resource predict task thread factory.
     */
    private static class ResourcePredictTaskThreadFactory implements ThreadFactory {
        private static final String DRUID_THREAD_NAME_PREFIX = "RESOURCE-PREDICT-HANDLE-";

        /**
         * Starts at 1 and is atomic, giving unique names even when threads are created at the same
         * time.
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = DRUID_THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("resource predict task process using the thread with name={}.", name);

            Thread thread = new Thread(r, name);
            // Because tasks arrive through execute, exceptions they throw, such as from a null
            // record list, end up in this handler.
            thread.setUncaughtExceptionHandler(new ResourcePredictTaskExceptionHandler());
            return thread;
        }
    }

    /**
     * Log the uncaught Exception happened in a resource predict task.
     */
    private static class ResourcePredictTaskExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LOGGER.info("UncaughtException happened in resource predict task = {}. UncaughtException = {}",
                t.getName(), e);
        }
    }
}
