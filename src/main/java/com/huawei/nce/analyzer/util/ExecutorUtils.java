/*
 * Creates thread pools whose threads are named through ModelThreadFactory, and submits batches of
 * Callables to an executor. One submit variant blocks until every task finishes, and the other
 * returns the futures at once.
 */
package com.huawei.nce.analyzer.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections4.CollectionUtils;

public final class ExecutorUtils {

    private ExecutorUtils() {
    }

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
     * queue rather than being rejected, and the keep-alive of 0 has no effect.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, String threadNamePrefix) {
        return new ThreadPoolExecutor(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                new ModelThreadFactory(threadNamePrefix));
    }

    public static ScheduledExecutorService newScheduledThreadPool(int nThreads, String threadNamePrefix) {
        return new ScheduledThreadPoolExecutor(nThreads, new ModelThreadFactory(threadNamePrefix));
    }

    /**
     * All tasks are submitted before any wait begins. The timeout applies to each future in turn,
     * not to the batch: with 3 tasks and a 5-second timeout, this can block for up to about 15
     * seconds. The first TimeoutException or ExecutionException is rethrown, and futures not yet
     * awaited are left running.
     */
    public static <T> void submit(ExecutorService executor, Collection<? extends Callable<T>> callables, long timeout,
                                  TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (CollectionUtils.isEmpty(callables)) {
            return;
        }
        List<Future<T>> futures = new ArrayList<>();
        for (Callable<T> callable : callables) {
            futures.add(executor.submit(callable));
        }
        for (Future<T> future : futures) {
            future.get(timeout, unit);
        }
    }

    /**
     * Does not wait. A null or empty input returns an immutable empty list.
     */
    public static <T> Collection<Future<T>> submit(ExecutorService executor,
                                                   Collection<? extends Callable<T>> callables) {
        if (CollectionUtils.isEmpty(callables)) {
            return Collections.emptyList();
        }
        List<Future<T>> futures = new ArrayList<>();
        for (Callable<T> callable : callables) {
            futures.add(executor.submit(callable));
        }
        return futures;
    }
}
