/*
 * Owns an instance-level bounded thread pool for scheduler work, built once in the constructor,
 * and accepts Runnables through execute. The nested handler only logs rejected tasks. When the
 * pool and queue are full, work is dropped without the caller being told.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.threadpool;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.LogExceptionStackThreadFactory;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * diagnose scheduler thread pool
 */
@Component
public final class DiagnoseSchedulerThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseSchedulerThreadPool.class);

    private static final int CORE_THREAD_COUNT = 10;
    private static final int MAX_THREAD_COUNT = 20;
    private static final long IDLE_ALIVE_TIME = 5L;
    private static final int WORK_QUEUE_SIZE = 1000;
    private static final String THREAD_PREFIX = "DiagnoseSchedulerThreadPool-0-thread-";

    private final ThreadPoolExecutor executor;

    /**
     * private constructor
     */
    private DiagnoseSchedulerThreadPool() {
        // Tasks 1 to 10 start core threads and tasks 11 to 1010 wait in the queue. Only then do
        // tasks 1011 to 1020 start extra threads up to 20. If nothing has finished, task 1021 is
        // rejected. Extra threads that sit idle for 5 seconds end.
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT,
                IDLE_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(WORK_QUEUE_SIZE),
                new LogExceptionStackThreadFactory(THREAD_PREFIX), new LogRejectedExecutionHandler());
    }

    /**
     * execute task
     *
     * @param runnable runnable
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * rejected execution handler
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        /**
         * constructor
         */
        LogRejectedExecutionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // Logging is the only action, so the rejected task is discarded and execute raises
            // nothing to its caller.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}
