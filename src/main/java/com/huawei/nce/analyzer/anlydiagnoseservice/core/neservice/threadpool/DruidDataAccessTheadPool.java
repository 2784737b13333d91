/*
 * Provides a Spring component with a bounded thread pool for stream data access tasks, and its
 * only public entry point is execute. The pool keeps 2 core threads, queues up to 1000 waiting
 * tasks, and only adds threads, up to 10, once the queue is full. A task that arrives when 10
 * threads are busy and the queue is full is logged and dropped. Threads are named by the nested
 * factory, and an exception a task lets escape is logged by the nested handler.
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
 * Druid data access thread pool.
 *
 */
@Component
public final class DruidDataAccessTheadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(DruidDataAccessTheadPool.class);

    private static final int CORE_THREAD_COUNT = 2;

    private static final int MAX_THREAD_COUNT = 10;

    private static final long IDLE_ALIVE_TIME = 5L;

    private static final int WORK_QUEUE_SIZE = 1000;

    private final ThreadPoolExecutor executor;

    /**
     * The executor is built once per instance, and extra threads above the core two end after 5
     * idle seconds.
     */
    private DruidDataAccessTheadPool() {
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(WORK_QUEUE_SIZE), new DruidDataThreadFactory(),
            new DruidAccessedRejectedExecutionHandler());
    }

    /**
     * @param runnable runnable
     */
    public void execute(Runnable runnable) {
        // For example, with 2 busy threads and 1000 queued tasks, the next task starts a third
        // thread. Once 10 threads are busy and the queue is full, the next task goes to the
        // rejection handler.
        executor.execute(runnable);
    }

    /**
     * Log the thread rejected from pool.
     */
    private static class DruidAccessedRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The task is only logged here, so it never runs and the caller gets no exception.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

    /**
     * Using DRUID-ACCESS-Process-x to name the thread.
     */
    static class DruidDataThreadFactory implements ThreadFactory {
        private static final String DRUID_THREAD_NAME_PREFIX = "DRUID-ACCESS-Process-";

        /**
         * Names start at DRUID-ACCESS-Process-1. The counter is atomic because the executor may
         * create threads for tasks submitted from several threads at once.
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = DRUID_THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Druid access process using the thread with name={}.", name);

            Thread thread = new Thread(r, name);
            // Tasks come in through execute, not submit, so their exceptions reach this handler
            // instead of being held in a Future.
            thread.setUncaughtExceptionHandler(new DruidDataResultExceptionHandler());
            return thread;
        }
    }

    /**
     * Log the uncaught Exception happened in DruidAccessProcess.
     */
    static class DruidDataResultExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LOGGER.info("UncaughtException happened in DruidDataResult = {}. UncaughtException = {}", t.getName(), e);
        }
    }
}
