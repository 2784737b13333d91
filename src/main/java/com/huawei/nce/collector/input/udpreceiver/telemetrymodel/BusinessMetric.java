/*
 * Process-wide counters of packages and throughput for one interval: callers add to them with the
 * add methods, read them through the getters and zero them with the reset methods. All state is
 * static, so every caller in the JVM shares the same two counters.
 */
package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Uniformly statistical data
 *
 */
public final class BusinessMetric {
    /**
     * set lock object
     */
    public static final Object LOCK = new Object();

    private static AtomicLong intervalPackageCount = new AtomicLong(0);

    private static AtomicLong intervalThroughput = new AtomicLong(0);

    private BusinessMetric() {
    }

    /**
     * Returns the live counter, not a snapshot, so a caller can also change it.
     */
    public static AtomicLong getIntervalPackageCount() {
        return intervalPackageCount;
    }

    public static AtomicLong getIntervalThroughput() {
        return intervalThroughput;
    }

    public static void addIntervalPackageCount() {
        intervalPackageCount.incrementAndGet();
    }

    public static void addIntervalThroughput(long ithroughput) {
        intervalThroughput.addAndGet(ithroughput);
    }

    public static void resetIntervalPackageCount() {
        intervalPackageCount.set(0);
    }

    public static void resetIntervalThroughput() {
        intervalThroughput.set(0);
    }
}
