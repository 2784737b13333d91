/*
 * Millisecond clock that serves a cached value instead of calling System.currentTimeMillis on each
 * read. A single background task copies the system time into an AtomicLong every period ms, and
 * now() just reads it, so readings can lag real time by about one period plus scheduling delay.
 */
package com.huawei.puer.svc.idgenservice.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 功能描述:SystemClock
 */
public final class SystemClock {

    private static final SystemClock INSTANCE = new SystemClock(1L);

    private final long period;

    private final AtomicLong time;

    private SystemClock(final long period) {
        this.period = period;
        // Seeded before the task starts so now() is usable at once; the first refresh only runs
        // after one period.
        this.time = new AtomicLong(System.currentTimeMillis());
        scheduleClockUpdating();
    }

    /**
     * 功能描述: 获取当前时间
     *
     * @return 返回当前时间
     */
    public static long now() {
        return INSTANCE.currentTimeMillis();
    }

    /**
     * 功能描述: 每隔period毫秒刷新缓存的当前时间
     */
    private void scheduleClockUpdating() {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                time.set(System.currentTimeMillis());
            }
        }, period, period, TimeUnit.MILLISECONDS);
    }

    /**
     * 功能描述: currentTimeMillis
     *
     * @return long  返回当前时间，单位ms
     */
    private long currentTimeMillis() {
        return time.get();
    }

}
