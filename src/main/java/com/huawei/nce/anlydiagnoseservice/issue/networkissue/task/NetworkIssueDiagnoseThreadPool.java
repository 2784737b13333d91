/*
 * Runs network issue diagnose tasks on one bounded ThreadPoolExecutor held by a Spring component
 * and fed through execute with no on/off switch. The pool keeps 10 threads and grows to 20 only
 * when its 5000-slot queue is full; extra threads end after 5 s idle. A task that finds both the
 * queue and all threads full is logged by the rejection handler and never run. Threads are named
 * NetworkIssueDiagnoseTask-N, and their uncaught exceptions are logged.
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
 * 网络问题诊断线程池.
 */
@Component
public final class NetworkIssueDiagnoseThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueDiagnoseThreadPool.class);

    // 核心线程数
    private static final int CORE_THREAD_COUNT = 10;

    // 最大线程数
    private static final int MAX_THREAD_COUNT = 20;

    // 线程闲置释放时间
    private static final long IDLE_ALIVE_TIME = 5L;

    // 工作队列大小
    private static final int WORK_QUEUE_SIZE = 5000;

    private final ThreadPoolExecutor executor;

    private NetworkIssueDiagnoseThreadPool() {
        // With no task finishing, tasks 1-10 start threads, 11-5010 wait in the queue, 5011-5020
        // start threads 11-20, and task 5021 is rejected.
        executor = new ThreadPoolExecutor(
                CORE_THREAD_COUNT,
                MAX_THREAD_COUNT,
                IDLE_ALIVE_TIME,
                TimeUnit.SECONDS,
                // 此处阻塞队列不能设置没限制，否则当最大线程数没有用时，任务永远进不去线程池
                new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
                new NetworkIssueDiagnoseThreadFactory(),
                new LogRejectedExecutionHandler());
    }

    /**
     * 执行任务.
     */
    public void execute(Runnable runnable) {
        // Every call submits, and the call returns without waiting for the task.
        executor.execute(runnable);
    }

    /**
     * 日志记录未被成功处理的线程.
     *
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The task is dropped after logging, and execute's caller gets no exception.
            LOGGER.error("can not handle the thread {} rejected from {}", r.toString(), executor.toString());
        }
    }

    /**
     * 任务线程工厂 所创建的线程统一加上指定前缀.
     *
     */
    private static class NetworkIssueDiagnoseThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "NetworkIssueDiagnoseTask-";

        /**
         * Shared by all threads this factory makes; getAndIncrement keeps names unique even when
         * two threads are created at once.
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Network issue diagnose task process using the thread with name={}.",
                    name);
            Thread thread = new Thread(r, name);
            // A task exception that escapes run ends that worker; this handler logs the thread
            // name and throwable.
            thread.setUncaughtExceptionHandler((t, e) -> LOGGER.error(
                    "UncaughtException happened in issue diagnose task thread {}.", t.getName(), e));
            return thread;
        }
    }
}
