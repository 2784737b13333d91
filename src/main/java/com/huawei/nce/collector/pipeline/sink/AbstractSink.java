package com.huawei.nce.collector.pipeline.sink;

import org.apache.flume.Channel;
import org.apache.flume.EventDeliveryException;
import org.apache.flume.Sink;

/**
 * Base of a pipeline sink: it has a name and drains events from its channel in process().
 * Subclasses do their own work in start() and stop() and then call super.
 */
public abstract class AbstractSink {
    private String name;

    private Channel channel;

    /**
     * Takes a batch of events from the channel and delivers them.
     *
     * @return READY when events were taken, BACKOFF when the channel was empty
     * @throws EventDeliveryException delivery failure
     */
    public abstract Sink.Status process() throws EventDeliveryException;

    /**
     * Start the sink.
     */
    public synchronized void start() {
    }

    /**
     * Stop the sink.
     */
    public synchronized void stop() {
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
}
