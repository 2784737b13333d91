/*
 * Wraps one bounded ThreadPoolExecutor as a Spring component that runs diagnose scheduling work.
 * The constructor wires in a thread factory and a rejection handler. execute forwards Runnables to
 * the pool. The factory names each worker and logs any exception that escapes a task. The handler
 * logs tasks the pool cannot take.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.threadpool;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Component;

/**
 * 诊断任务调度线程池
 *
 */
@Component
public final class DiagnoseSchedulerThreadPool {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseSchedulerThreadPool.class);

    /**
     * 核心线程数
     */
    private static final int CORE_THREAD_COUNT = 10;

    /**
     * 最大线程数
     */
    private static final int MAX_THREAD_COUNT = 20;

    /**
     * 空闲超时时间
     */
    private static final long IDLE_ALIVE_TIME = 5L;

    /**
     * 阻塞队列大小
     */
    private static final int WORK_QUEUE_SIZE = 1000;

    /**
     * 线程名称前缀
     */
    private static final String THREAD_PREFIX = "DiagnoseSchedulerThreadPool-0-thread-";

    /**
     * 线程池
     */
    private final ThreadPoolExecutor executor;

    /**
     * 构造方法
     */
    private DiagnoseSchedulerThreadPool() {
        // With 10 core threads and a 1000-slot queue, the first 10 tasks start threads and the
        // next 1000 wait in the queue. Extra threads, up to 20, are created only once the queue is
        // full, and each ends after 5 idle seconds. A task that arrives while 20 threads are busy
        // and 1000 tasks are queued goes to the rejection handler.
        this.executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(WORK_QUEUE_SIZE),
            new LogExceptionStackThreadFactory(THREAD_PREFIX),
            new LogRejectedExecutionHandler());
    }

    /**
     * 线程提交方法
     *
     * @param runnable 线程
     */
    public void execute(Runnable runnable) {
        // A rejected task is only logged, so this call returns normally and that task never runs.
        executor.execute(runnable);
    }

    /**
     * 自定义线程工厂，用于捕获线程未知异常
     *
     */
    private static class LogExceptionStackThreadFactory implements ThreadFactory {
        private static final Logger LOGGER = LoggerFactory.getLogger(LogExceptionStackThreadFactory.class);

        /**
         * 线程ID
         */
        private final AtomicInteger idGenerator;

        /**
         * 线程名称前缀
         */
        private final String threadNamePrefix;

        /**
         * 构造方法
         *
         * @param prefix 线程名称前缀
         */
        LogExceptionStackThreadFactory(String prefix) {
            this.threadNamePrefix = prefix;
            // The counter is atomic because the pool calls newThread from whichever thread submits
            // work, so each worker gets a distinct suffix; the third thread created ends in 3.
            this.idGenerator = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);

            // 线程取名
            int nextId = idGenerator.getAndIncrement();
            String threadName = threadNamePrefix + nextId;
            thread.setName(threadName);

            // 捕获未知异常
            thread.setUncaughtExceptionHandler((th, ex) -> {
                // A task run through execute that throws ends its worker thread. This handler
                // first logs the full stack trace with the thread name, and the pool then starts a
                // replacement thread if one is needed.
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                String stackTrace = sw.toString();
                LOGGER.error("unknown exception happened, thread will exited. thread: {}, exception: {}",
                    th.getName(), stackTrace);
            });

            LOGGER.info("{} is created.", threadName);
            return thread;
        }
    }

    /**
     * 自定义拒绝策略
     *
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Uses the outer class's logger and does nothing else, so the rejected Runnable is
            // dropped.
            LOGGER.error("can not handle the thread {} rejected from {}",
                r.toString(), executor.toString());
        }
    }
}
