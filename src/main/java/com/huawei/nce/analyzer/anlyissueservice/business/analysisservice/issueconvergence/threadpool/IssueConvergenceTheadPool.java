/*
 * Spring component that runs submitted tasks on a ThreadPoolExecutor fixed at one thread with an
 * unbounded LinkedBlockingQueue, so tasks run one at a time in the order they were handed to
 * execute. A thread factory names each worker with a rising number and attaches a handler that
 * logs uncaught exceptions. Rejected tasks are logged instead of being thrown back to the caller.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.threadpool;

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
 * ISSUE聚合线程池，实现一个任务在一个时刻仅有一个实例运行
 *
 */
@Component
public final class IssueConvergenceTheadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueConvergenceTheadPool.class);

    /**
     * 最小线程个数
     */
    private static final int CORE_THREAD_COUNT = 1;

    /**
     * 最大线程个数
     */
    private static final int MAX_THREAD_COUNT = 1;

    /**
     * 线程空闲存在时间，单位秒
     */
    private static final long IDLE_ALIVE_TIME = 5L;

    /**
     * Because the queue has no bound, a busy worker never causes a rejection; tasks wait in the
     * queue and are rejected only once the executor has shut down.
     */
    private final ThreadPoolExecutor executor =
        new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new IssueConvergenceThreadFactory(), new LogRejectedExecutionHandler());

    /**
     * Spring instantiates this through reflection despite the private constructor; other code
     * receives the instance by injection.
     */
    private IssueConvergenceTheadPool() {
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * A rejected task is logged and dropped; execute returns normally, so the caller cannot tell
     * that the task never ran.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

    static class IssueConvergenceThreadFactory implements ThreadFactory {
        private static final String ISSUE_CONVERGENCE_NAME_PREFIX = "ISSUE-CONVERGENCE-PROCESS-";

        /**
         * Starts at 1; when a task throws, the pool replaces the dead worker with a new thread, so
         * the suffix keeps rising over the pool's life.
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = ISSUE_CONVERGENCE_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Issue convergenceTask process using the thread with name = {}.", name);
            Thread thread = new Thread(runnable, name);
            // The handler sees only exceptions that escape tasks run through execute; the thread
            // ends after logging and the pool starts a replacement.
            thread.setUncaughtExceptionHandler(new IssueConvergenceTaskExceptionHandler());
            return thread;
        }
    }

    /**
     * 统一的异常处理
     *
     */
    static class IssueConvergenceTaskExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            // Logs the worker thread's name and the exception at info level; nothing is rethrown.
            LOGGER.info("UncaughtException happened in DruidDataResult = {}. UncaughtException = {}", thread.getName(),
                exception);
        }
    }
}
