/*
 * Thread factory that gives each new thread a numbered name and an uncaught exception handler that
 * logs the thread name and the exception. Threads are returned unstarted, so the caller, such as
 * an executor, must start them.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogExceptionStackThreadFactory implements ThreadFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogExceptionStackThreadFactory.class);

    private final AtomicInteger idGenerator;
    private final String threadNamePrefix;

    public LogExceptionStackThreadFactory(String threadNamePrefix) {
        this.threadNamePrefix = threadNamePrefix;
        this.idGenerator = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement is atomic, so concurrent calls never share a number; with prefix "diag-"
        // the first threads are diag-1 and diag-2.
        int nextId = this.idGenerator.getAndIncrement();
        String threadName =this.threadNamePrefix + nextId;
        thread.setName(threadName);
        thread.setUncaughtExceptionHandler((th,ex)->{
            LOGGER.error("unknown exception happened, thread will exited. thread: {}, exception: {}",th.getName(),ex);
        });
        LOGGER.info("{} is created.", threadName);
        return thread;
    }
}
