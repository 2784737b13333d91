/*
 * Holds the executor that runs alarm subscription tasks, exposed as a Spring component. execute
 * hands tasks to a ThreadPoolExecutor whose queue has no bound. With a core size of 1, the pool
 * therefore never starts its second thread, and tasks run one after another in submission order.
 * shutdown stops it taking new ones, while already queued tasks still run.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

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
 * 订阅告警线程池
 */
@Component
public final class AlarmRegisterThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmRegisterThreadPool.class);

    private static final int CORE_THREAD_COUNT = 1;

    private static final int MAX_THREAD_COUNT = 2;

    /**
     * Applies only to threads above the core count.
     */
    private static final long IDLE_ALIVE_TIME = 5;

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_THREAD_COUNT,
        MAX_THREAD_COUNT,
        IDLE_ALIVE_TIME,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<>(),
        new AlarmRegisterTaskThreadFactory(),
        new LogRejectedExecutionHandler());

    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    public void shutdown() {
        this.executor.shutdown();
    }

    /**
     * Called when execute is refused, for example after shutdown. The task is only logged, never
     * run, and no exception reaches the caller.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            AlarmRegisterThreadPool.LOGGER.error("can not handle the thread {} rejected from {}",
                runnable.toString(),
                executor.toString());
        }
    }

    /**
     * Names threads AlarmRegisterTask-1, -2 and so on in creation order. It logs any exception
     * that escapes a task, since execute does not hand such exceptions back to the caller.
     */
    private static class AlarmRegisterTaskThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "AlarmRegisterTask-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            AlarmRegisterThreadPool.LOGGER.info("AlarmRegister task process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler((th, ex) -> AlarmRegisterThreadPool.LOGGER.error(
                "UncaughtException happened in alarmRegister task thread {}.",
                th.getName(),
                ex));
            return thread;
        }
    }
}
