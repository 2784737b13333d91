/*
 * Drives CollectorSink by calling process() directly, with no runner, using BusyOnceOutput as its
 * plugin. A single committed event is offered twice. The first call must report BACKOFF. The
 * plugin seeing an event again on the second call shows that the backed-off event stayed in the
 * channel instead of being lost.
 */
package com.huawei.nce.collector.sink;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.flume.channel.CustomMemoryChannel;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.Sink;
import org.apache.flume.Transaction;
import org.apache.flume.conf.Configurables;
import org.junit.jupiter.api.Test;

/**
 * CollectorSink keeps an event its output plugin backs off on (answer 0) in the channel for the next
 * batch.
 */
class CollectorSinkTest {
    @Test
    void backedOffEventStaysInTheChannelForTheNextBatch() throws Exception {
        CustomMemoryChannel channel = new CustomMemoryChannel();
        channel.setName("ch");
        CollectorSink sink = new CollectorSink();
        sink.setName("out");
        sink.setChannel(channel);
        // The "plugin" key names the output class the sink instantiates, so BusyOnceOutput has to
        // be public and static.
        Configurables.configure(sink, new Context(Collections.singletonMap("plugin", BusyOnceOutput.class.getName())));
        channel.start();
        try {
            BasicEvent<byte[]> event = new BasicEvent<>();
            event.setHeaders(new HashMap<>());
            event.setBody("busy".getBytes(StandardCharsets.UTF_8));
            // The put has to happen in a committed transaction, or the sink's take would not see
            // the event.
            Transaction tx = channel.getTransaction();
            tx.begin();
            channel.put(event);
            tx.commit();
            tx.close();

            assertEquals(Sink.Status.BACKOFF, sink.process());
            // The second call's status is not checked; only that the plugin got an event again.
            sink.process();
            // Two recorded calls with a single event in the channel mean the same event was taken
            // a second time.
            assertEquals(2, BusyOnceOutput.SEEN.size());
        } finally {
            channel.stop();
        }
    }

    /**
     * Output plugin: backs off the first event it sees, takes every later one.
     */
    public static class BusyOnceOutput implements IOutput {
        /**
         * Static, because the plugin instance belongs to the sink and the test has no reference to
         * it; it also holds the count that process() decides by.
         */
        static final List<Event> SEEN = new CopyOnWriteArrayList<>();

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
            SEEN.add(event);
            // The event was just added, so a size of 1 marks the first call, which asks for
            // back-off; every later call succeeds.
            return SEEN.size() == 1 ? CollectorSinkConstants.PROCESS_ERROR_NEED_BACKOFF
                : CollectorSinkConstants.PROCESS_SUCCESS;
        }
    }
}
