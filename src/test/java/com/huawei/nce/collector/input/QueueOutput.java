package com.huawei.nce.collector.input;

import com.huawei.nce.collector.constants.IOutput;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.flume.Event;

/**
 * Output plugin that keeps the events the sink hands it, for the tests to look at.
 */
public class QueueOutput implements IOutput {
    public static final BlockingQueue<Event> RECEIVED = new LinkedBlockingQueue<>();

    @Override
    public void initialize(Map<String, String> param) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void update(String param) {
    }

    @Override
    public int process(Event event) {
        RECEIVED.add(event);
        return 0;
    }
}
