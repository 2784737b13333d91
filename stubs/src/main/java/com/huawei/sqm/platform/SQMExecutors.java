// Stand-in for the service-quality platform's thread pools (com.huawei.sqm.platform): JDK pools
// whose threads carry the given name and a number.
package com.huawei.sqm.platform;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class SQMExecutors {
    private SQMExecutors() {
    }

    public static ExecutorService newFixedThreadPool(int threads, String name) {
        return Executors.newFixedThreadPool(threads, named(name));
    }

    public static ScheduledExecutorService newScheduledThreadPool(int threads, String name) {
        return Executors.newScheduledThreadPool(threads, named(name));
    }

    private static ThreadFactory named(String name) {
        AtomicInteger number = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + number.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
