/*
 * Flume memory channel that configures itself at construction with fixed defaults: a capacity of
 * one million events, transactions of ten thousand, a byte cap and buffer percentage, and a
 * keep-alive of 3. Because its own configure is empty, those values are the ones that apply.
 */
package com.huawei.nce.collector.flume.channel;

import org.apache.flume.Context;
import org.apache.flume.channel.MemoryChannel;

/**
 * Some default settings for MemoryChannel.
 */
public class CustomMemoryChannel extends MemoryChannel {

    private static final Integer DEFAULT_CAPACITY = 1000000;

    private static final Integer DEFAULT_TRANSCAPACITY = 10000;

    /**
     * 80% of the JVM maximum heap, computed once at class load. Example: a 4 GiB max heap
     * (4294967296 bytes) gives 3435973836 bytes after the cast truncates the fraction.
     */
    private static final Long DEFAULT_BYTE_CAPACITY =
        (long) (Runtime.getRuntime().maxMemory() * 0.8);

    private static final Integer DEFAULT_BYTE_CAPACITY_BUFFER_PERCENTAGE = 20;

    private static final Integer DEFAULT_KEEPALIVE = 3;

    public CustomMemoryChannel() {
        super();
        init();
    }

    /**
     * Does nothing, so a Context supplied from agent configuration leaves the values set in init
     * unchanged.
     */
    @Override
    public void configure(Context context) {

    }

    /**
     * init.
     */
    public void init() {
        Context context = new Context();
        context.put("capacity", String.valueOf(DEFAULT_CAPACITY));
        context.put("transactionCapacity", String.valueOf(DEFAULT_TRANSCAPACITY));
        context.put("byteCapacityBufferPercentage",
            String.valueOf(DEFAULT_BYTE_CAPACITY_BUFFER_PERCENTAGE));
        context.put("byteCapacity", String.valueOf(DEFAULT_BYTE_CAPACITY));
        context.put("keep-alive", String.valueOf(DEFAULT_KEEPALIVE));

        // Goes straight to MemoryChannel.configure, since this class's own configure override is
        // empty.
        super.configure(context);
    }
}
