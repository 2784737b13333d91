/*
 * Builds the threads for the scheduler's pools, named by a fixed prefix plus a per-factory counter
 * starting at 1, such as "collect.task.process.-1"; each is non-daemon and logs any uncaught
 * exception.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

/**
 * Thread Factory.
 *
 */
public class CollectThreadFactory implements ThreadFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectThreadFactory.class);

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String namePrefix;

    /**
     * CollectThreadFactory construct.
     *
     * @param namePrefixIn input namePrefix
     */
    public CollectThreadFactory(String namePrefixIn) {
        namePrefix = namePrefixIn;
    }

    @Override
    public Thread newThread(@Nonnull Runnable runnable) {
        Thread thread = new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement());
        thread.setUncaughtExceptionHandler((t, e) -> LOGGER.error("newThread unexpected exceptions=", e));
        // A new thread inherits daemon status from its creator; forcing it off means these threads
        // keep the JVM running while alive.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
