/*
 * Assembles the collector pipeline by hand and checks that one event passes through end to end
 * while another is dropped. EventDrivenSourceManager loads PushReceiver and DummyDataParser by
 * class name, and PushReceiver keeps the parse pool handle, which the test then uses to feed
 * events in. Parsed events pass through CollectInterceptor, which delegates to TagInterceptor,
 * then into the channel, and CollectSink drains the channel into QueueOutput's static queue. The
 * sink side starts before the source, and the test waits for the parser threads before it sends
 * data.
 */
package com.huawei.nce.collector.source;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.TaskConfig;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.constants.intercept.IInterceptor;
import com.huawei.nce.collector.flume.channel.CustomMemoryChannel;
import com.huawei.nce.collector.input.parser.DummyDataParser;
import com.huawei.nce.collector.intercept.CollectInterceptor;
import com.huawei.nce.collector.sink.CollectSink;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.SinkRunner;
import org.apache.flume.SourceRunner;
import org.apache.flume.channel.ChannelProcessor;
import org.apache.flume.channel.ReplicatingChannelSelector;
import org.apache.flume.conf.Configurables;
import org.apache.flume.sink.DefaultSinkProcessor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The collector agent's pipeline as a Flume agent wires it from flume.conf: EventDrivenSourceManager
 * (receiver and parser threads) -> CollectInterceptor -> CustomMemoryChannel -> CollectSink -> output
 * plugin. Needs APP_ROOT with conf/ne_metric (src/main/resources/approot).
 */
class CollectorPipelineTest {
    private SourceRunner sourceRunner;

    private SinkRunner sinkRunner;

    private CustomMemoryChannel channel;

    @AfterEach
    void stopAgent() {
        if (sourceRunner != null) {
            sourceRunner.stop();
        }
        if (sinkRunner != null) {
            sinkRunner.stop();
        }
        if (channel != null) {
            channel.stop();
        }
    }

    @Test
    void receivedDataGoesThroughParserAndInterceptorToTheOutputPlugin() throws Exception {
        channel = new CustomMemoryChannel();
        channel.setName("ch");

        EventDrivenSourceManager source = new EventDrivenSourceManager();
        source.setName("src");
        ChannelProcessor processor = new ChannelProcessor(new ReplicatingChannelSelector());
        processor.getSelector().setChannels(Collections.singletonList(channel));
        Map<String, String> sourceConf = new HashMap<>();
        sourceConf.put("interceptors", "filter");
        // CollectInterceptor.Builder is the interceptor type Flume builds. Its plugin key names
        // TagInterceptor, and the extra tag key reaches TagInterceptor.initialize as the param
        // tag, which is why the delivered event carries checked.
        sourceConf.put("interceptors.filter.type", CollectInterceptor.Builder.class.getName());
        sourceConf.put("interceptors.filter.plugin", TagInterceptor.class.getName());
        sourceConf.put("interceptors.filter.tag", "checked");
        // The interceptor chain is configured on the channel processor, not in the source's own
        // context.
        processor.configure(new Context(sourceConf));
        source.setChannelProcessor(processor);
        Map<String, String> managerConf = new HashMap<>();
        managerConf.put("type", EventDrivenSourceManager.class.getName());
        managerConf.put("dataReceiver", PushReceiver.class.getName());
        managerConf.put("dataParser", DummyDataParser.class.getName());
        // dataReceiver and dataParser name the classes the manager loads.
        Configurables.configure(source, new Context(managerConf));

        CollectSink sink = new CollectSink();
        sink.setName("out");
        sink.setChannel(channel);
        Configurables.configure(sink, new Context(Collections.singletonMap("plugin", QueueOutput.class.getName())));
        DefaultSinkProcessor sinkProcessor = new DefaultSinkProcessor();
        sinkProcessor.setSinks(Collections.singletonList(sink));

        // The channel and sink run before the source starts, so events the source emits have
        // somewhere to go at once.
        channel.start();
        sinkRunner = new SinkRunner(sinkProcessor);
        sinkRunner.start();
        sourceRunner = SourceRunner.forSource(source);
        sourceRunner.start();
        // The parser threads (one per processor, at most 8) take their queues as they start.
        int parsers = Math.min(Runtime.getRuntime().availableProcessors(), 8);
        // Waits until TaskConfig's thread counter reaches that number (for example 4 on a
        // four-processor machine, or 8 on a sixteen-processor one) or until 10 seconds pass.
        // Running out of time does not fail the test here; the later poll does.
        long deadline = System.currentTimeMillis() + 10_000;
        while (TaskConfig.getInstance().getThreadCount().get() < parsers && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        Thread.sleep(100);

        BasicEvent<byte[]> data = new BasicEvent<>();
        data.setSourceIP("127.0.0.1");
        data.setSensorPath("sensor/cpu");
        data.setHeaders(new HashMap<>());
        data.setBody("cpu=42".getBytes(StandardCharsets.UTF_8));
        // drop=no keeps this event, and TagInterceptor adds filter=checked to it.
        data.getHeaders().put("drop", "no");
        // connector is the parse pool handle the manager passed to PushReceiver.initialize.
        PushReceiver.connector.addParseTask(data);
        BasicEvent<byte[]> dropped = new BasicEvent<>();
        dropped.setSourceIP("127.0.0.1");
        dropped.setSensorPath("sensor/cpu");
        dropped.setHeaders(new HashMap<>());
        dropped.setBody("cpu=0".getBytes(StandardCharsets.UTF_8));
        // drop=yes makes TagInterceptor return null, so this event must not reach the output.
        dropped.getHeaders().put("drop", "yes");
        PushReceiver.connector.addParseTask(dropped);

        // The kept event is the only one that can arrive, whichever parser thread handles it; the
        // poll waits up to 20 seconds for it.
        Event delivered = QueueOutput.RECEIVED.poll(20, TimeUnit.SECONDS);
        assertNotNull(delivered, "the output plugin got no event");
        assertArrayEquals("cpu=42".getBytes(StandardCharsets.UTF_8), delivered.getBody());
        assertEquals("checked", delivered.getHeaders().get("filter"));
        // A further 2-second wait must stay empty, which shows the dropped event was not delivered
        // late.
        assertNull(QueueOutput.RECEIVED.poll(2, TimeUnit.SECONDS), "the interceptor's dropped event reached the output");
    }

    /**
     * Receiver plugin that hands test data to the parse pool it was given.
     */
    public static class PushReceiver implements CollectorDataReceiver {
        /**
         * The field is static because the manager builds its own PushReceiver from the class name,
         * so the test reaches the handle through the class; volatile makes the value the manager's
         * thread writes visible to the test thread.
         */
        static volatile DataParserPoolConnector connector;

        @Override
        public void initialize(Map<String, String> param, DataParserPoolConnector parsePoolHandle) {
            connector = parsePoolHandle;
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public Map<String, Long> getStatistics() {
            return Collections.emptyMap();
        }

        @Override
        public <T> void update(T param) {
        }
    }

    /**
     * Interceptor plugin: tags events with its configured tag, drops those marked drop=yes.
     */
    public static class TagInterceptor implements IInterceptor {
        private String tag;

        @Override
        public void initialize(Map<String, String> param) {
            tag = param.get("tag");
        }

        @Override
        public Event intercept(Event event) {
            // Only the exact header value yes drops the event; a missing drop header or any other
            // value keeps it.
            if ("yes".equals(event.getHeaders().get("drop"))) {
                return null;
            }
            // This writes into the event's own header map, which therefore has to be mutable; the
            // test builds it as a HashMap.
            event.getHeaders().put("filter", tag);
            return event;
        }

        @Override
        public void update(String param) {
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
            RECEIVED.add(event);
            return 0;
        }
    }
}
