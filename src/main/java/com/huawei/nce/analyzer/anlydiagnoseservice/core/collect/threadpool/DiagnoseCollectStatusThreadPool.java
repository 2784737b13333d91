/*
 * Wraps a single-thread scheduled executor that runs each submitted task right away, and then
 * again 60 seconds after each run ends.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.threadpool;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.LogExceptionStackThreadFactory;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

@Component
public final class DiagnoseCollectStatusThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseCollectStatusThreadPool.class);
    private static final int CORE_THREAD_COUNT = 1 ;
    private static final int PERIODIC_SECONDS = 60;
    private static final String THREAD_PREFIX = "DiagnoseCollectStatusThreadPool-0-thread-";

    /**
     * One core thread means scheduled runs execute one at a time, never in parallel.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(CORE_THREAD_COUNT,
            new LogExceptionStackThreadFactory(THREAD_PREFIX),
            new LogRejectedExecutionHandler());

    private DiagnoseCollectStatusThreadPool() {
    }

    public void execute(Runnable runnable) {
        // Fixed delay counts the 60 seconds from the end of a run, so a slow pass pushes the next
        // one back instead of stacking runs.
        executor.scheduleWithFixedDelay(runnable, 0, PERIODIC_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * A rejected task is only logged and never runs. The scheduled executor rejects submissions
     * once it has been shut down.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}
