/*
 * Runs tasks on a fixed pool but admits a task only after taking a semaphore permit. As a result,
 * at most threadNum submitted tasks are outstanding at once. execute waits up to the timeout for a
 * permit and reports whether the task was handed to the pool. The run wrapper releases the permit
 * when the task ends, normally or by exception.
 */
package com.huawei.nce.pure.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class SemaphoreThreadExecutor implements ThreadExecutor {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes of waiting for a permit.
     */
    private static final long DEFAULT_THREAD_TIME_OUT = 30 * 60 * 1000;

    private final ExecutorService threadPool;

    private final Semaphore semaphore;

    private final long timeout;

    /**
     * 创建一个线程池.
     *
     * @param threadNum  线程池中线程个数
     * @param threadName 需要添加到线程池名称中线程名， 可以为空
     */
    public SemaphoreThreadExecutor(int threadNum, String threadName) {
        this(threadNum, threadName, DEFAULT_THREAD_TIME_OUT);
    }

    /**
     * 创建一个线程池.
     *
     * @param threadNum  线程池中线程个数
     * @param threadName 需要添加到线程池名称中线程名， 可以为空
     * @param millisecondsTimeout 等待空闲线程的超时时间
     */
    public SemaphoreThreadExecutor(int threadNum, String threadName, long millisecondsTimeout) {
        this.threadPool = ExecutorFactory.newFixedThreadPool(threadNum, new CommThreadFactory(threadName));
        // The permit count equals the thread count, so admitted tasks never outnumber the pool's
        // threads.
        this.semaphore = new Semaphore(threadNum);
        this.timeout = millisecondsTimeout;
    }

    @Override
    public boolean execute(Runnable runnable) throws InterruptedException {
        // 获取线程池空闲数量信号量
        boolean waitResult = semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
        // false means no permit was freed within timeout; the task is not run, and the caller
        // decides what to do.
        if (waitResult) {
            // 获取线程池空闲数量信号量成功则执行任务
            threadPool.execute(() -> run(runnable));
        }
        return waitResult;
    }

    private void run(Runnable command) {
        try {
            // Runs on a pool thread; the finally block frees the permit even when the task throws,
            // or the executor would lose capacity.
            command.run();
        } finally {
            // 释放空闲信号量
            semaphore.release();
        }
    }
}
