package com.huawei.nce.collector.pipeline.sink;

import org.apache.flume.Channel;
import org.apache.flume.EventDeliveryException;
import org.apache.flume.Sink;
import org.apache.flume.lifecycle.LifecycleState;

/**
 * Base of a pipeline sink: it has a name, drains events from its channel in process(), and keeps
 * its lifecycle state. Subclasses do their own work in start() and stop() and then call super.
 */
public abstract class AbstractSink {
    private String name;

    private Channel channel;

    private LifecycleState lifecycleState = LifecycleState.IDLE;

    /**
     * Takes a batch of events from the channel and delivers them.
     *
     * @return READY when events were taken, BACKOFF when the channel was empty
     * @throws EventDeliveryException delivery failure
     */
    public abstract Sink.Status process() throws EventDeliveryException;

    /**
     * Marks the sink started.
     */
    public synchronized void start() {
        if (channel == null) {
            throw new IllegalStateException("No channel configured for sink " + name);
        }
        lifecycleState = LifecycleState.START;
    }

    /**
     * Marks the sink stopped.
     */
    public synchronized void stop() {
        lifecycleState = LifecycleState.STOP;
    }

    public synchronized LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public synchronized Channel getChannel() {
        return channel;
    }

    public synchronized void setChannel(Channel channel) {
        this.channel = channel;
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
