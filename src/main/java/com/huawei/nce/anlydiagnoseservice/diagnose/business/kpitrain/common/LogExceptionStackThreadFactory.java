/*
 * Creates threads named by a fixed prefix plus a running counter, for use as an executor's
 * ThreadFactory. Each thread gets a handler that writes the full stack trace of any uncaught
 * exception to the logger before the thread ends. The thread is only created and named here;
 * starting it is left to the caller.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用来收集运行过程中的异常信息的线程工厂
 *
 */
public final class LogExceptionStackThreadFactory implements ThreadFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogExceptionStackThreadFactory.class);

    /**
     * Starts at 1 and is atomic, so concurrent newThread calls never hand out the same number.
     */
    private final AtomicInteger idGenerator;

    private final String threadNamePrefix;

    /**
     * create an instance of the factory
     *
     * @param threadPrefix the thread name prefix
     */
    public LogExceptionStackThreadFactory(String threadPrefix) {
        this.threadNamePrefix = threadPrefix;
        this.idGenerator = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread t = new Thread(runnable);
        int nextId = idGenerator.getAndIncrement();
        // Example: prefix "worker-" gives "worker-1" for the first thread and "worker-2" for the
        // next.
        String threadName = threadNamePrefix + nextId;
        t.setName(threadName);
        // The trace is printed into a StringWriter so it reaches the logger as one message instead
        // of going to standard error.
        t.setUncaughtExceptionHandler((thread, ex) -> {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            String stackTrace = sw.toString();
            LOGGER.error("unknown exception happened, thread will exited. thread: {}, exception: {}", thread.getName(),
                    stackTrace);
        });
        LOGGER.info("{} is created.", threadName);
        return t;
    }
}
