/*
 * Creates non-daemon threads named from a per-factory prefix plus a running thread count, each
 * with a chosen uncaught-exception handler. The prefix is fixed in the constructor. The counters
 * are atomic, so pool threads may call newThread concurrently.
 */
package com.huawei.nce.pure.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CommThreadFactory implements ThreadFactory {
    /**
     * Per-instance counter read once in the constructor, so each new factory's prefix carries 1,
     * e.g. pool-myThread-1-thread-.
     */
    private final AtomicInteger poolNumber = new AtomicInteger(1);

    /**
     * Next thread number, starting at 1 and advanced on each newThread call.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String namePrefix;

    /**
     * 线程命名方式 {@code new CommThreadFactory("myThread").newThread(runnable).getName() =
     *pool-myThread-1-thread-1}
     * @param threadName 需要添加到线程池名称中线程名， 可以为空
     */
    CommThreadFactory(String threadName) {
        String poolName = "pool-";
        // A null or empty name is left out, giving a prefix such as pool-1-thread-.
        if (!(threadName == null || threadName.isEmpty())) {
          //生成线程池名称
          poolName += threadName + "-";
        }
        namePrefix = poolName + poolNumber.getAndIncrement() + "-thread-";
    }

    /**
     * 线程命名为pool-{@code threadName}-{@code poolNumber}-thread-{@code threadNumber}
     * @param runnable 待执行方法
     * @return 线程
     */
    @Override
    public Thread newThread(Runnable runnable) {
        // With the empty handler, an exception escaping the task is dropped instead of going to
        // the thread group's default handling.
        return newThread(runnable, (thread, ex) -> {});
    }

    /**
     * 线程命名为pool-{@code threadName}-{@code poolNumber}-thread-{@code threadNumber}
     * @param runnable 待执行方法
     * @param handler 异常处理
     * @return 线程
     */
    public Thread newThread(Runnable runnable, Thread.UncaughtExceptionHandler handler) {
        Thread thread = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
        // A new thread inherits daemon status from the thread that creates it, so it is forced to
        // non-daemon, and such threads keep the JVM running until they end.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setUncaughtExceptionHandler(handler);
        return thread;
    }

    public AtomicInteger getPoolNumber() {
        return poolNumber;
    }

    public AtomicInteger getThreadNumber() {
        return threadNumber;
    }

    public String getNamePrefix() {
        return namePrefix;
    }
}
