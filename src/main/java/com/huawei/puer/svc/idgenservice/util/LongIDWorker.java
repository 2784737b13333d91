/*
 * Generates 64-bit IDs made of the milliseconds elapsed since EPOCH, a 5-bit worker id and a
 * 12-bit per-millisecond sequence. Time comes from the cached SystemClock, and all state changes
 * happen under one lock so a single instance can be shared across threads.
 */
package com.huawei.puer.svc.idgenservice.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Locale;

/**
 * 功能描述:LongIDWorker.
 */
public class LongIDWorker {

    /**
     * 工作机器id 所占数据位数。
     */
    public static final long WORKER_ID_BITS = 5L;

    /**
     * 序列所占位数。
     */
    public static final long SEQUENCE_BITS = 12L;

    /**
     * 最大工作机器id。
     */
    private static final long MAX_WORKER_ID = -1L ^ (-1L << WORKER_ID_BITS);

    /**
     * 工作机器id左移位数。
     */
    private static final long WORKER_ID_LEFT_SHIFT_BITS = SEQUENCE_BITS;

    /**
     * 时间戳左移位数。
     */
    private static final long TIMESTAMP_LEFT_SHIFT_BITS = WORKER_ID_BITS + SEQUENCE_BITS;

    /**
     * 序列最大值。
     */
    private static final long SEQUENCE_MASK = -1L ^ (-1L << SEQUENCE_BITS);

    /**
     * 周期起始时间截。
     */
    private static final long EPOCH = 1483200000000L;

    private final Object lockObject = new Object();

    /**
     * 工作id。
     */
    private final long workerId;

    /**
     * 毫秒内序列。
     */
    private long sequence;

    /**
     * 上次生成ID的时间截。
     */
    private long lastTimestamp = -1L;


    /**
     * 功能描述:构造方法。
     *
     * @param workerId workerId
     *            工作id
     */
    public LongIDWorker(final long workerId) {
        // MAX_WORKER_ID is -1 XOR (-1 shifted left 5), which leaves only the low five bits set, so
        // valid ids are 0 to 31.
        if (workerId > MAX_WORKER_ID || workerId < 0) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "worker Id can't be greater than %d or less than 0", MAX_WORKER_ID));
        }
        this.workerId = workerId;
    }

    /**
     * 功能描述:获得下一个ID(该方法是线程安全的)。
     *
     * @return SnowflakeId
     */
    public long nextId() throws ServiceException {
        long tmpSequence = 0;
        long timestamp = 0;
        synchronized (lockObject) {
            timestamp = SystemClock.now();
            if (timestamp > lastTimestamp) {
                sequence = 0;
            } else if (lastTimestamp == timestamp) {
                // Within one millisecond the sequence counts up; the mask wraps 4095 + 1 to 0,
                // meaning all 4096 IDs for this millisecond are used and the next one must be
                // awaited.
                sequence = (sequence + 1) & SEQUENCE_MASK;
                if (0L == sequence) {
                    // The sequence stays 0 and pairs with the newer timestamp, so the first ID of
                    // the next millisecond is produced here.
                    timestamp = waitUntilNextMillis();
                }
            } else {
                // A timestamp earlier than the last one could reproduce IDs already issued, so
                // generation stops instead.
                throw new ServiceException(String.format(
                    "Clock moved backwards.  Refusing to generate id for %d milliseconds",
                    lastTimestamp - timestamp));
            }
            lastTimestamp = timestamp;
            // Copied inside the lock so the bits assembled below belong to this call; for worker
            // 3, sequence 7 and t elapsed ms the result is t * 131072 + 3 * 4096 + 7, as the
            // timestamp is shifted 17 bits and the worker id 12.
            tmpSequence = sequence;
        }
        // 移位并通过或运算拼到一起组成64位的ID
        return ((timestamp - EPOCH) << TIMESTAMP_LEFT_SHIFT_BITS) | (workerId << WORKER_ID_LEFT_SHIFT_BITS) | tmpSequence;
    }

    /**
     * 功能描述:等待下一个毫秒的到来, 保证返回的毫秒数在参数lastTimestamp之后。
     *
     * @return long , 保证返回的毫秒数在参数lastTimestamp之后。
     */
    private long waitUntilNextMillis() {
        long timestamp = SystemClock.now();
        // Busy-waits on the cached clock, which advances only when SystemClock's refresh task
        // runs.
        while (timestamp <= lastTimestamp) {
            timestamp = SystemClock.now();
        }
        return timestamp;
    }

}
