/*
 * Runs each plugin-driven source inside a real Flume pipeline. The source writes to a
 * CustomMemoryChannel, a SinkRunner drains that channel through CollectorSink into the QueueOutput
 * plugin, and the test reads the results from QueueOutput's static queue. startChannelAndSink
 * builds the channel and sink before each test, startSource attaches one configured source, and
 * stopAll shuts them down in the reverse order. The nested plugin classes are given to the source
 * and the sink by class name in the configuration maps, and the input plugins build their events
 * with event().
 */
package com.huawei.nce.collector.source;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.input.IEventDrivenInput;
import com.huawei.nce.collector.constants.input.IPeriodInput;
import com.huawei.nce.collector.event.TaskEvent;
import com.huawei.nce.collector.flume.channel.CustomMemoryChannel;
import com.huawei.nce.collector.sink.CollectorSink;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.EventDrivenSource;
import org.apache.flume.SinkRunner;
import org.apache.flume.Source;
import org.apache.flume.SourceRunner;
import org.apache.flume.channel.ChannelProcessor;
import org.apache.flume.channel.ReplicatingChannelSelector;
import org.apache.flume.conf.Configurables;
import org.apache.flume.sink.DefaultSinkProcessor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The plugin-driven Flume sources (AthenaEventDrivenSource, the scheduled pollable sources) feeding
 * a CustomMemoryChannel drained by CollectorSink, with no sink interceptor configured.
 */
class AthenaSourcesTest {
    private CustomMemoryChannel channel;

    private SinkRunner sinkRunner;

    private SourceRunner sourceRunner;

    @BeforeEach
    void startChannelAndSink() {
        // RECEIVED is static and outlives each test, so it is emptied first; otherwise a previous
        // test's events would satisfy this test's polls.
        QueueOutput.RECEIVED.clear();
        channel = new CustomMemoryChannel();
        channel.setName("ch");
        CollectorSink sink = new CollectorSink();
        sink.setName("out");
        sink.setChannel(channel);
        // The plugin key names the output class, and CollectorSink hands the events it takes from
        // the channel to that plugin.
        Configurables.configure(sink, new Context(Collections.singletonMap("plugin", QueueOutput.class.getName())));
        DefaultSinkProcessor processor = new DefaultSinkProcessor();
        processor.setSinks(Collections.singletonList(sink));
        // The channel is started before the sink runner begins draining it.
        channel.start();
        sinkRunner = new SinkRunner(processor);
        sinkRunner.start();
    }

    @AfterEach
    void stopAll() {
        // sourceRunner is null when a test fails before startSource; JUnit makes a new instance
        // for each test, so the field never carries over from an earlier one.
        if (sourceRunner != null) {
            sourceRunner.stop();
        }
        sinkRunner.stop();
        channel.stop();
    }

    private void startSource(Source source, Map<String, String> conf) {
        source.setName("src");
        // A replicating selector over the one channel sends each event the source emits to that
        // channel.
        ChannelProcessor processor = new ChannelProcessor(new ReplicatingChannelSelector());
        processor.getSelector().setChannels(Collections.singletonList(channel));
        source.setChannelProcessor(processor);
        Configurables.configure(source, new Context(conf));
        // forSource picks the runner from the kind of source: an event-driven runner for an
        // EventDrivenSource, a polling runner for a PollableSource.
        sourceRunner = SourceRunner.forSource(source);
        sourceRunner.start();
    }

    @Test
    void eventDrivenInputPluginReachesTheOutputThroughCollectorSink() throws Exception {
        Map<String, String> conf = new HashMap<>();
        conf.put("type", AthenaEventDrivenSource.class.getName());
        conf.put("plugin", StartPushInput.class.getName());
        startSource(new AthenaEventDrivenSource(), conf);

        // StartPushInput appends its event as soon as the source starts it, so the link-up event
        // is the one delivered; poll waits up to 10 seconds for it.
        Event delivered = QueueOutput.RECEIVED.poll(10, TimeUnit.SECONDS);
        assertNotNull(delivered);
        assertArrayEquals("link up".getBytes(StandardCharsets.UTF_8), delivered.getBody());
    }

    @Test
    void periodZeroTaskRunsThePluginOnceAndReportsItsTaskEvent() throws Exception {
        Map<String, String> conf = new HashMap<>();
        conf.put("plugin", OnePeriodInput.class.getName());
        // Period 0 makes the source run the plugin once, as the test name says; the taskid comes
        // back in the TaskEvent.
        conf.put("task.period", "0");
        conf.put("taskid", "task-7");
        Source source = new TimerPollableSource();
        // TimerPollableSource counts as an EventDrivenSource, so forSource gives it an
        // event-driven runner.
        assertTrue(source instanceof EventDrivenSource);
        startSource(source, conf);

        Event data = QueueOutput.RECEIVED.poll(10, TimeUnit.SECONDS);
        assertNotNull(data);
        assertArrayEquals("polled".getBytes(StandardCharsets.UTF_8), data.getBody());
        // The run's completion arrives as a second event, after the data the plugin appended.
        Event done = QueueOutput.RECEIVED.poll(10, TimeUnit.SECONDS);
        assertTrue(done instanceof TaskEvent, "no task event after the run");
        TaskEvent taskEvent = (TaskEvent) done;
        assertEquals("task-7", taskEvent.getTaskId());
        assertTrue(taskEvent.isSuccessful());
        // The record count is the value process() returned, 1 here. RUNS is never reset, so a
        // count of 1 holds only while no other test runs OnePeriodInput.
        assertEquals(1L, taskEvent.getRecords());
        assertEquals(1, OnePeriodInput.RUNS.get());
    }

    private static BasicEvent<byte[]> event(String body) {
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("127.0.0.1");
        event.setSensorPath("sensor/link");
        // The headers are an empty mutable map rather than none, so getHeaders() returns a map
        // that callers can add to.
        event.setHeaders(new HashMap<>());
        event.setBody(body.getBytes(StandardCharsets.UTF_8));
        return event;
    }

    /**
     * Event-driven input plugin that reports one event when started.
     */
    public static class StartPushInput implements IEventDrivenInput {
        private IEventHandler handler;

        @Override
        public void initialize(Map<String, String> initParam, IEventHandler eventHandler) {
            // start() uses this handler, so initialize must be called before start.
            handler = eventHandler;
        }

        @Override
        public void start() {
            handler.append(event("link up"));
        }

        @Override
        public void stop() {
        }

        @Override
        public void update(String param) {
        }
    }

    /**
     * Period input plugin that reports one event per run.
     */
    public static class OnePeriodInput implements IPeriodInput {
        static final java.util.concurrent.atomic.AtomicInteger RUNS = new java.util.concurrent.atomic.AtomicInteger();

        private IEventHandler handler;

        @Override
        public void initialize(Map<String, String> initParam, IEventHandler eventHandler) {
            handler = eventHandler;
        }

        @Override
        public long process(Date startTime, Date endTime) {
            // RUNS is counted before the event is appended, so the test can check how many runs
            // took place.
            RUNS.incrementAndGet();
            handler.append(event("polled"));
            return 1L;
        }
    }

    /**
     * Output plugin that keeps what it is given.
     */
    public static class QueueOutput implements IOutput {
        static final BlockingQueue<Event> RECEIVED = new LinkedBlockingQueue<>();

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
            // The blocking queue lets the test thread wait for events that the sink's runner
            // thread adds here.
            RECEIVED.add(event);
            return 1;
        }
    }
}
