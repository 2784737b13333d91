/*
 * Counts three kinds of per-record anomaly and reports them once a minute on a background timer.
 * Each increase method bumps its counter and then starts a repeating task if none is running. The
 * task logs each nonzero counter and resets all three. After a minute with no anomalies it cancels
 * itself, so the next increase schedules a fresh task. The singleton holds the counters and the
 * timer, so every caller shares them.
 */
package com.huawei.nce.collector.netstreamparser.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Timer of NetStream Parser module
 * print warn logs every minute
 */
public final class NetStreamTimerLog {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetStreamTimerLog.class);

    private static final NetStreamTimerLog INSTANCE = new NetStreamTimerLog();

    private static final int TIMER_INTERVAL_MINUTE = 1;

    /**
     * True while a reporting task is scheduled. compareAndSet in initNetStreamTimerLog lets only
     * one caller schedule a task, and the task clears the flag when it cancels itself.
     */
    private final AtomicBoolean isInitialed = new AtomicBoolean(false);

    /**
     * One Timer thread is reused for successive tasks. Cancelling a TimerTask leaves the Timer
     * usable, so a new task can be scheduled after a quiet minute.
     */
    private final Timer netStreamTimer = new Timer();

    private final AtomicLong optionRecordEmptyTimes = new AtomicLong(0);

    private final AtomicLong optionRecordUnmatchedTimes = new AtomicLong(0);

    private final AtomicLong recordFirstSwithedEqualsLastSwitchedTimes = new AtomicLong(0);

    private NetStreamTimerLog() {
    }

    public static NetStreamTimerLog getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing when a task is already scheduled. Otherwise the first run fires one minute
     * later and then every minute after that.
     */
    private void initNetStreamTimerLog() {
        if (!isInitialed.compareAndSet(false, true)) {
            return;
        }

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Each counter is logged only when it saw at least one record during the last
                // interval.
                if (optionRecordEmptyTimes.get() > 0) {
                    LOGGER.warn("option record is empty for {} data records in {} minute",
                            optionRecordEmptyTimes, NetStreamTimerLog.TIMER_INTERVAL_MINUTE);
                }

                if (optionRecordUnmatchedTimes.get() > 0) {
                    LOGGER.warn("option record unmatched for {} data records in {} minute",
                            optionRecordUnmatchedTimes, NetStreamTimerLog.TIMER_INTERVAL_MINUTE);
                }

                if (recordFirstSwithedEqualsLastSwitchedTimes.get() > 0) {
                    LOGGER.warn("records received which first switched equals to last " +
                            "switched for {} data records in {} minutes",
                            recordFirstSwithedEqualsLastSwitchedTimes, NetStreamTimerLog.TIMER_INTERVAL_MINUTE);
                }

                // A quiet minute stops reporting. Example: one anomaly at time zero starts the
                // task; at one minute the task logs 1 and resets; at two minutes all counters are
                // 0, so it logs ok, clears the flag and cancels.
                if (optionRecordUnmatchedTimes.get() == 0
                        && optionRecordEmptyTimes.get() == 0
                        && recordFirstSwithedEqualsLastSwitchedTimes.get() == 0) {
                    LOGGER.info("option record is ok for {} minute", NetStreamTimerLog.TIMER_INTERVAL_MINUTE);
                    isInitialed.set(false);
                    cancel();
                }

                // Counters are reset after logging so that each report covers only the interval
                // just ended.
                optionRecordEmptyTimes.set(0L);
                optionRecordUnmatchedTimes.set(0L);
                recordFirstSwithedEqualsLastSwitchedTimes.set(0L);
            }
        };

        netStreamTimer.scheduleAtFixedRate(task, TimeUnit.MINUTES.toMillis(TIMER_INTERVAL_MINUTE),
                TimeUnit.MINUTES.toMillis(TIMER_INTERVAL_MINUTE));
    }

    /**
     * Counts first, then makes sure a task is running to report the count.
     */
    public void increaseOptionRecordEmptyTimes() {
        optionRecordEmptyTimes.incrementAndGet();
        initNetStreamTimerLog();
    }

    public void increaseOptionRecordUnmatchedTimes() {
        optionRecordUnmatchedTimes.incrementAndGet();
        initNetStreamTimerLog();
    }

    public void increaseFirstSwitchedEqualsLastSwitchedTimes() {
        recordFirstSwithedEqualsLastSwitchedTimes.incrementAndGet();
        initNetStreamTimerLog();
    }
}
