/*
 * Throttles writes by counting bytes in 1024-byte chunks. For each full chunk it waits until the
 * time one chunk may take at the configured rate has passed since the previous chunk. The running
 * byte count and the last tick belong to the instance, so the methods are synchronized and all
 * callers share one pace.
 */
package com.huawei.nce.ipcollect.plugin.output.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于限制写入速度
 */
public class ByteLimiter {
    private static final Logger LOGGER = LoggerFactory.getLogger(ByteLimiter.class);

    private static final int HUNDRED = 100;

    private static final int ONE_MILLION = 1000 * 1000;

    private static final int MB = 1024;

    private static final Long KB = 1024L;

    private static final Long CHUNK_LENGTH = 1024L;

    private static final long RATIO = 1000L * 1000 * 1000;

    /**
     * 当前chunk中累计输入字节数量
     */
    private int bytesWillBeSentOrReceive;

    /**
     * 上次chunk发送完成的tick，纳秒
     */
    private long lastPieceSentOrReceiveTick = System.nanoTime();

    /**
     * 最大速率，单位kB
     */
    private int maxRate = 100 * MB;

    /**
     * 每个chunk的时间开销 纳秒
     */
    private long timeCostPerChunk = RATIO * CHUNK_LENGTH / (maxRate * KB);

    public ByteLimiter() {
    }

    public ByteLimiter(int maxRate) {
        this.setMaxRate(maxRate);
    }

    public void setMaxRate(int maxRate) {
        if (maxRate < 0) {
            throw new IllegalArgumentException("maxRate can not less than 0");
        }
        this.maxRate = maxRate;
        if (maxRate == 0) {
            // 限制最大速率为0，不进行限制
            this.timeCostPerChunk = 0;
        } else {
            // RATIO * 1024 / (maxRate * 1024) reduces to 1e9 / maxRate nanoseconds per chunk, with
            // maxRate in KB per second. For example, 1000 gives 1,000,000 ns, and the default of
            // 102400 gives about 9,765 ns.
            this.timeCostPerChunk = RATIO * CHUNK_LENGTH / (this.maxRate * KB);
        }
    }

    public synchronized void limitNextBytes() {
        this.limitNextBytes(1);
    }

    public synchronized void limitNextBytes(int len) {
        this.bytesWillBeSentOrReceive += len;
        // Only a count strictly above 1024 releases a chunk, so exactly 1024 waits for the next
        // write. One large write can loop several times.
        while (this.bytesWillBeSentOrReceive > CHUNK_LENGTH) {
            long nowTick = System.nanoTime();
            long passTime = nowTick - this.lastPieceSentOrReceiveTick;
            long missedTime = this.timeCostPerChunk - passTime;
            if (missedTime > 0) {
                try {
                    // The wait is split into whole milliseconds plus the nanosecond rest; for
                    // example, 600,000 ns becomes 0 ms and 600,000 ns. wait needs the monitor held
                    // by the synchronized method and releases it while waiting.
                    wait(missedTime / ONE_MILLION, (int)(missedTime % ONE_MILLION));
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the chunk is still counted.
                    LOGGER.error("limit next bytes error {}", e.getMessage());
                }
            }
            this.bytesWillBeSentOrReceive -= CHUNK_LENGTH;
            // The next chunk is timed from when this one was due, not from when the wait returned.
            this.lastPieceSentOrReceiveTick = nowTick + (missedTime > 0 ? missedTime : 0);
        }
    }
}
