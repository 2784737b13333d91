/*
 * Runs event cluster tasks on a bounded pool exposed as a Spring component. Following
 * ThreadPoolExecutor rules, new tasks first start threads up to 5, then wait in a queue of 5000,
 * then start threads up to 10, and beyond that are refused. Threads above 5 end after 5 idle
 * seconds.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Component;

/**
 * Network event cluster processing thread pool
 */
@Component
public final class EventClusterTaskThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventClusterTaskThreadPool.class);

    private static final int CORE_THREAD_COUNT = 5;

    private static final int MAX_THREAD_COUNT = 10;

    private static final long IDLE_ALIVE_TIME = 5;

    private static final int WORK_QUEUE_SIZE = 5000;

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_THREAD_COUNT,
        MAX_THREAD_COUNT,
        IDLE_ALIVE_TIME,
        TimeUnit.SECONDS,
        new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
        new EventClusterTaskThreadFactory(),
        new LogRejectedExecutionHandler());

    private EventClusterTaskThreadPool() {
    }

    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    /**
     * A refused task is only logged and never run, and execute still returns normally, so the
     * events in that task are not processed.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor executor) {
            EventClusterTaskThreadPool.LOGGER.error("can not handle the thread {} rejected from {}",
                runnable.toString(),
                executor.toString());
        }
    }

    /**
     * Names threads EventClusterTask-1, -2 and so on in creation order. The counter is atomic
     * because threads may be created from several submitting threads at once. Exceptions that
     * escape a task, such as a NullPointerException from an event without a status, are logged by
     * the handler.
     */
    private static class EventClusterTaskThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "EventClusterTask-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            EventClusterTaskThreadPool.LOGGER.info("Event cluster task process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler((t, e) -> EventClusterTaskThreadPool.LOGGER.error(
                "UncaughtException happened in eventCluster task thread {}.",
                t.getName(),
                e));
            return thread;
        }
    }
}
