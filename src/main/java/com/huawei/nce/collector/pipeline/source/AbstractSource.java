package com.huawei.nce.collector.pipeline.source;

import org.apache.flume.channel.ChannelProcessor;

/**
 * Base of a pipeline source: it has a name and hands its events to a channel processor.
 * Subclasses do their own work in start() and stop() and then call super.
 */
public abstract class AbstractSource {
    private String name;

    private ChannelProcessor channelProcessor;

    /**
     * Start the source.
     */
    public synchronized void start() {
    }

    /**
     * Stop the source.
     */
    public synchronized void stop() {
    }

    public synchronized ChannelProcessor getChannelProcessor() {
        return channelProcessor;
    }

    public synchronized void setChannelProcessor(ChannelProcessor channelProcessor) {
        this.channelProcessor = channelProcessor;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized void setName(String name) {
        this.name = name;
    }
}
