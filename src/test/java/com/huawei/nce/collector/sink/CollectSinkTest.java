/*
 * Runs CollectSink on a memory channel under a SinkRunner with a DefaultSinkProcessor, exactly as
 * the Flume runtime drives a sink. The sink is given AnsweringOutput as its output plugin. Two
 * events are committed to the channel, and the test waits for the plugin to have seen three calls.
 * It then counts how often each event reached the plugin: "busy" twice (back off, then delivered)
 * and "broken" once (failed and dropped).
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
import java.util.concurrent.TimeUnit;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.SinkRunner;
import org.apache.flume.Transaction;
import org.apache.flume.conf.Configurables;
import org.apache.flume.sink.DefaultSinkProcessor;
import org.junit.jupiter.api.Test;

/**
 * CollectSink's delivery rule for its output plugin's answers: 1 (back off) puts the event back on
 * the channel for another try, 2 (failed) drops it, 0 delivers it.
 */
class CollectSinkTest {
    @Test
    void backedOffEventIsRetriedAndFailedEventIsDropped() throws Exception {
        CustomMemoryChannel channel = new CustomMemoryChannel();
        channel.setName("ch");
        CollectSink sink = new CollectSink();
        sink.setName("out");
        sink.setChannel(channel);
        // The sink builds its output plugin from the class name under the "plugin" key, so
        // AnsweringOutput must be public with a no-argument constructor.
        Configurables.configure(sink, new Context(Collections.singletonMap("plugin", AnsweringOutput.class.getName())));
        DefaultSinkProcessor processor = new DefaultSinkProcessor();
        processor.setSinks(Collections.singletonList(sink));
        channel.start();
        SinkRunner runner = new SinkRunner(processor);
        runner.start();
        try {
            // Events become visible to the sink's take only after this transaction commits.
            Transaction tx = channel.getTransaction();
            tx.begin();
            channel.put(event("busy"));
            channel.put(event("broken"));
            tx.commit();
            tx.close();

            // Waits up to 15 s for three calls: "busy" twice and "broken" once.
            long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15);
            while (System.currentTimeMillis() < deadline && AnsweringOutput.SEEN.size() < 3) {
                TimeUnit.MILLISECONDS.sleep(100);
            }
            // One extra second lets a wrong extra retry of either event show up in the counts
            // before they are checked.
            TimeUnit.SECONDS.sleep(1);
            assertEquals(2, Collections.frequency(AnsweringOutput.SEEN, "busy"));
            assertEquals(1, Collections.frequency(AnsweringOutput.SEEN, "broken"));
        } finally {
            runner.stop();
            channel.stop();
        }
    }

    /**
     * Builds a BasicEvent with headers, a source IP and a sensor path set, and the given text as
     * its UTF-8 body.
     */
    private static Event event(String body) {
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("127.0.0.1");
        event.setSensorPath("sensor/" + body);
        event.setHeaders(new HashMap<>());
        event.setBody(body.getBytes(StandardCharsets.UTF_8));
        return event;
    }

    /**
     * Output plugin: backs off the first "busy" event, fails every "broken" one.
     */
    public static class AnsweringOutput implements IOutput {
        /**
         * Static, because the sink creates the plugin instance itself. A copy-on-write list,
         * because the runner thread adds to it while the test thread reads it.
         */
        static final List<String> SEEN = new CopyOnWriteArrayList<>();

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
            String body = new String(event.getBody(), StandardCharsets.UTF_8);
            SEEN.add(body);
            if ("broken".equals(body)) {
                return 2;
            }
            // The body was just added, so a count of 1 means the first sighting: the first "busy"
            // gets 1 (back off) and its retry gets 0 (delivered).
            return Collections.frequency(SEEN, body) == 1 ? 1 : 0;
        }
    }
}
