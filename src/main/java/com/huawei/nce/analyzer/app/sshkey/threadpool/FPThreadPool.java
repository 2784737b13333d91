/*
 * Runs fingerprint tasks on one shared ThreadPoolExecutor sized from FPUtil. Tasks normally go to
 * the executor. After shutdown, the two typed execute overloads run the task on the calling thread
 * instead. Rejected tasks are also run by the caller through Handler. A JVM shutdown hook calls
 * shutdown, which stops new submissions while letting tasks already submitted finish.
 */
package com.huawei.nce.analyzer.app.sshkey.threadpool;

import com.huawei.nce.analyzer.app.sshkey.util.FPUtil;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于获取ssh key finger print
 *
 */
public final class FPThreadPool {
    /** 线程池单例对象 **/
    private static final FPThreadPool INSTANCE = new FPThreadPool();

    private ThreadPoolExecutor executor;

    /** log对象 **/
    private static final Logger LOGGER = LoggerFactory.getLogger(FPThreadPool.class);

    /** 线程拒绝Handler **/
    static class Handler implements RejectedExecutionHandler {
        /**
         * This method will be called when a thread be rejected
         * @param r target runnable object
         * @param executor the thread pool
         */
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LOGGER.info("rejected Thread {} : ", r);
            try {
                // The rejected task runs on the submitting thread, so it is not dropped. This
                // happens when the queue of 1000 is full and all 28 threads are busy, or after
                // shutdown.
                r.run();
            } catch (Exception e) {
                LOGGER.error("Run Runnable exception, Runnable:{}, e:{}", r, e);
            }
        }
    }

    /** 私有构造方法 **/
    private FPThreadPool() {
        RejectedExecutionHandler handler = new Handler();
        // The pool keeps 4 core threads. It grows toward 28 only once the bounded queue of 1000 is
        // full, and threads above the core count end after 120 idle seconds.
        executor = new ThreadPoolExecutor(FPUtil.CORE_THREAD_COUNT, FPUtil.MAX_THREAD_COUNT, FPUtil.IDLE_ALIVE_TIME,
            TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(FPUtil.QUEUE_SIZE), handler);

        Runtime.getRuntime().addShutdownHook(new Thread("Thread pool shut down hook") {
            @Override
            public void run() {
                executor.shutdown();
            }
        });
    }

    /**
     * 获取实例对象
     * @return 线程池单例对象
     */
    public static FPThreadPool getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; this method does not change any pool state.
     */
    public void startWork() {
        LOGGER.error("Start Ping request.");
    }

    public void stopWork() {
        LOGGER.error("Stop Ping request.");
    }

    /**
     * 执行一次性的线程任务
     * @param task 具体任务内容
     */
    public void execute(FPTask task) {
        try {
            // 只有当线程池被shutdown之后，才会出现由于reject导致的异常
            if (this.executor.isShutdown()) {
                // The isShutdown check and execute are separate steps. If shutdown happens between
                // them, execute rejects the task and Handler runs it on this thread.
                task.run();
            } else {
                this.executor.execute(task);
            }
        } catch (Exception e) {
            // Exceptions from a caller-run task are logged here and not rethrown to the caller.
            LOGGER.error("Run task exception, task is:{} e:{}", task, e);
        }
    }

    /**
     * 执行一个循环的线程任务
     *
     * @param task 线程任务
     */
    public void execute(RefreshFPTask task) {
        try {
            // 只有当线程池被shutdown之后，才会出现由于reject导致的异常
            if (this.executor.isShutdown()) {
                task.run();
            } else {
                this.executor.execute(task);
            }
        } catch (Exception e) {
            LOGGER.error("Run task exception, task is:{} e:{}", task, e);
        }
    }

    /**
     * execute runnable in thread pool
     *
     * @param r
     *            runnable
     */
    public void execute(Runnable r) {
        try {
            // There is no isShutdown check here. After shutdown the executor rejects r, and
            // Handler runs it on this thread.
            this.executor.execute(r);
        } catch (RuntimeException e) {
            LOGGER.error("Run runnable exception, The trace is: ", e);
        }
    }

}
