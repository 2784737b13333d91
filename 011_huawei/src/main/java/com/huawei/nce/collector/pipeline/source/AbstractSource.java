package com.huawei.nce.collector.pipeline.source;

import org.apache.flume.channel.ChannelProcessor;
import org.apache.flume.lifecycle.LifecycleState;

/**
 * Base of a pipeline source: it has a name, hands its events to a channel processor, and keeps its
 * lifecycle state. Subclasses do their own work in start() and stop() and then call super.
 */
public abstract class AbstractSource {
    private String name;

    private ChannelProcessor channelProcessor;

    private LifecycleState lifecycleState = LifecycleState.IDLE;

    /**
     * Marks the source started.
     */
    public synchronized void start() {
        if (channelProcessor == null) {
            throw new IllegalStateException("No channel processor configured for source " + name);
        }
        lifecycleState = LifecycleState.START;
    }

    /**
     * Marks the source stopped.
     */
    public synchronized void stop() {
        lifecycleState = LifecycleState.STOP;
    }

    public synchronized LifecycleState getLifecycleState() {
        return lifecycleState;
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

    @Override
    public String toString() {
        return getClass().getName() + "{name:" + name + ",state:" + lifecycleState + "}";
    }
}
