/*
 * Wraps one static, bounded ThreadPoolExecutor for diagnose tasks that do not need flow data and
 * exposes it through the static execute method. The component has a private constructor and holds
 * no instance state. Tasks beyond the thread and queue limits are logged and dropped rather than
 * thrown.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.threadpool;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.LogExceptionStackThreadFactory;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * Thread pool to execute diagnose task which do not need flow data
 */
@Component
public final class DiagnoseNoFlowThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseNoFlowThreadPool.class.getName());
    private static final int CORE_THREAD_COUNT = 1;
    private static final int MAX_THREAD_COUNT = 20;
    private static final long IDLE_ALIVE_TIME = 5L;
    private static final int WORK_QUEUE_SIZE = 50;
    private static final String THREAD_PREFIX = "DiagnoseNoFlowThreadPool-0-thread-";

    /**
     * With one core thread and a 50-slot queue, extra threads start only once the queue is full.
     * For example, one running task plus 50 queued makes the 52nd task start a second thread. With
     * 20 threads busy and 50 queued, the 71st task goes to the handler, which only logs. Idle
     * extra threads end after 5 seconds.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT,
            IDLE_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(WORK_QUEUE_SIZE),
            new LogExceptionStackThreadFactory(THREAD_PREFIX),
            (runnable, threadPoolExecutor) -> LOGGER.error("can not handle the thread {} rejected from {}",
                    runnable.toString(), threadPoolExecutor.toString()));

    private DiagnoseNoFlowThreadPool() {
    }

    /**
     * Submit a task that does not need flow data
     *
     * @param runnable task
     */
    public static void execute(Runnable runnable) {
        // Because the handler only logs, this returns normally even when the runnable is rejected
        // and never runs.
        EXECUTOR.execute(runnable);
    }
}
