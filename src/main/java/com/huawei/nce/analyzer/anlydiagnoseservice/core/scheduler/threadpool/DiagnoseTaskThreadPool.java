/*
 * Provides an instance-level bounded pool that runs Callables returning DiagnoseInfo and hands
 * back a Future for each one, so callers can wait for rule results. Work enters only through
 * submit, because the executor is private. Unlike the other pools, its rejection handler also
 * cancels the rejected work, so callers waiting on a result are not left blocked on a task that
 * will never run.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.threadpool;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.LogExceptionStackThreadFactory;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * Diagnose task executing thread pool
 */
@Component
public final class DiagnoseTaskThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseTaskThreadPool.class);

    private static final int CORE_THREAD_COUNT = 20;
    private static final int MAX_THREAD_COUNT = 30;
    private static final long IDLE_ALIVE_TIME = 5L;
    private static final int WORK_QUEUE_SIZE = 10000;
    private static final String THREAD_PREFIX = "DiagnoseTaskThreadPool-0-thread-";

    private final ThreadPoolExecutor executor;

    /**
     * private constructor
     */
    private DiagnoseTaskThreadPool() {
        // Tasks 1 to 20 start core threads and tasks 21 to 10020 queue. Tasks 10021 to 10030 grow
        // the pool to 30 threads. With nothing finished, task 10031 is rejected. The deque is used
        // by the executor only as a FIFO queue.
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT,
                IDLE_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(WORK_QUEUE_SIZE),
                new LogExceptionStackThreadFactory(THREAD_PREFIX), new LogRejectedExecutionHandler());
    }

    /**
     * submit task and return
     *
     * @param task task
     * @return Future<DiagnoseInfo>
     */
    public Future<DiagnoseInfo> submit(Callable<DiagnoseInfo> task) {
        // A rejected task is logged and its Future is cancelled, so a get() on it throws
        // CancellationException.
        return executor.submit(task);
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
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
            // submit wraps each Callable in a Future before handing it to the executor, so every
            // rejection from this pool takes this branch. cancel(false) is enough because the task
            // never started, so there is no thread to interrupt.
            if (runnable instanceof Future) {
                ((Future<?>) runnable).cancel(false);
            }
        }
    }
}
