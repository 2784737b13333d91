/*
 * Builds fixed-size ThreadPoolExecutor instances with a bounded queue and a rejection handler that
 * does nothing.
 */
package com.huawei.nce.pure.thread;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory {
    /**
     * 默认队列大小.
     */
    private static final int DEFAULT_QUEUE_SIZE = 300;

    /**
     * keep alive time.
     */
    private static final long KEEP_ALIVE_TIME = 0L;

    /**
     * 限制外部生产类.
     */
    private ExecutorFactory() {
    }

    /**
     * 创建固定大小的线城池.
     *
     * @param thread        线程个数
     * @param threadFactory 线程创建类
     * @return 创建出来的线城池
     */
    public static ExecutorService newFixedThreadPool(int thread, ThreadFactory threadFactory) {
        // Core and maximum sizes are both thread, so the zero keep-alive never removes threads. Up
        // to 300 tasks wait here while all threads are busy; a task arriving when the queue is
        // full is discarded without an exception.
        BlockingDeque<Runnable> blockingQueue = new LinkedBlockingDeque<>(DEFAULT_QUEUE_SIZE);
        // 创建一个默认的线程池
        return new ThreadPoolExecutor(
            thread,
            thread,
            KEEP_ALIVE_TIME,
            TimeUnit.MILLISECONDS,
            blockingQueue,
            threadFactory,
            (r, threadPoolExecutor) -> {
            });
    }
}
