/*
 * Runs ODAEStreamOutput and ODAENetStreamOutput in one of two ways: behind a CollectSink fed from
 * a CustomMemoryChannel, or through direct initialize and process calls. The written stream
 * datasets are then read back through DatasetConnHelper connections. Dataset and topic names
 * include a random UUID, so records from other tests cannot match. The two fixed net-stream topics
 * are shared, though, so those tests search for their own body instead of taking the first record.
 * stopSink stops the runner and the channel only when a test started them.
 */
package com.huawei.nce.collector.output.odae;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.flume.channel.CustomMemoryChannel;
import com.huawei.nce.collector.sink.CollectSink;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Context;
import org.apache.flume.SinkRunner;
import org.apache.flume.Transaction;
import org.apache.flume.conf.Configurables;
import org.apache.flume.sink.DefaultSinkProcessor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * ODAEStreamOutput and ODAENetStreamOutput as CollectSink loads them (plugin = the class name,
 * "topic" = the default dataset, "stream.*" = stream settings). A stream dataset is a topic of the
 * in-memory broker of the odaehelper stand-in; the test reads it back as an analysis job would.
 */
class ODAEStreamOutputTest {
    /**
     * Stays null in the tests that call an output directly, which is why stopSink checks it.
     */
    private SinkRunner runner;

    private CustomMemoryChannel channel;

    @AfterEach
    void stopSink() {
        if (runner != null) {
            runner.stop();
        }
        if (channel != null) {
            channel.stop();
        }
    }

    @Test
    void telemetryEventGoesToTheDatasetItNamesUnderItsKey() throws Exception {
        String dataset = "kpi_cpu_" + UUID.randomUUID();
        startSink(ODAEStreamOutput.class, "default_" + UUID.randomUUID());
        BasicEvent<byte[]> event = event(BasicEvent.ProtocolEnum.GRPC, "{\"cpuUsage\":\"42\"}");
        // For a GRPC event, the datasetName and key extend data are expected to choose the
        // destination dataset and the record key.
        event.addExtendData("datasetName", dataset);
        event.addExtendData("key", "ne-1_cpu0");
        put(event);

        // Returns as soon as at least one record has arrived, or after 10 s.
        List<StreamEvent<String, byte[]>> read = read(dataset, 1);
        assertEquals(1, read.size());
        assertEquals("ne-1_cpu0", read.get(0).getKey());
        assertEquals("{\"cpuUsage\":\"42\"}", new String(read.get(0).getValue(), StandardCharsets.UTF_8));
    }

    @Test
    void eventOfOtherProtocolsGoesToTheConfiguredTopic() throws Exception {
        String topic = "default_" + UUID.randomUUID();
        IOutput output = new ODAEStreamOutput();
        output.initialize(Collections.singletonMap("topic", topic));
        // This HTTP2 event also names a dataset, but the test expects the record to appear under
        // the configured topic instead.
        BasicEvent<byte[]> event = event(BasicEvent.ProtocolEnum.HTTP2, "ifInOctets=7");
        event.addExtendData("datasetName", "kpi_ignored_" + UUID.randomUUID());
        event.addExtendData("key", "ne-2");

        assertEquals(0, output.process(event));
        assertEquals("ifInOctets=7", new String(read(topic, 1).get(0).getValue(), StandardCharsets.UTF_8));
    }

    @Test
    void netStreamRecordGoesToTheTopicOfItsDirectionKeyedByDeviceAndInterface() throws Exception {
        startSink(ODAENetStreamOutput.class, "default_" + UUID.randomUUID());
        BasicEvent<byte[]> out = event(BasicEvent.ProtocolEnum.UDP, "flow-out");
        out.getHeaders().put("direction", "1");
        out.getHeaders().put("output_snmp", "7");
        out.getHeaders().put("input_snmp", "3");
        put(out);

        StreamEvent<String, byte[]> found = null;
        // Reads everything in the shared topic for 2 s, because earlier runs may have left records
        // there, and keeps the record whose body is "flow-out".
        for (StreamEvent<String, byte[]> record : read("unicollector_topic_nsm_ipv4_out", Integer.MAX_VALUE)) {
            if ("flow-out".equals(new String(record.getValue(), StandardCharsets.UTF_8))) {
                found = record;
            }
        }
        assertTrue(found != null, "the record is not in the out-direction topic");
        assertEquals("10.1.1.7_7", found.getKey());
    }

    @Test
    void netStreamRecordOfUnknownDirectionIsDropped() throws Exception {
        IOutput output = new ODAENetStreamOutput();
        output.initialize(Collections.emptyMap());
        // A random body ensures that the search below cannot hit a record left by another run.
        BasicEvent<byte[]> event = event(BasicEvent.ProtocolEnum.UDP, "flow-" + UUID.randomUUID());
        event.getHeaders().put("direction", "2");
        event.getHeaders().put("output_snmp", "7");
        event.getHeaders().put("input_snmp", "3");

        // process still returns 0 even though the record is expected to go nowhere.
        assertEquals(0, output.process(event));
        String body = new String(event.getBody(), StandardCharsets.UTF_8);
        // Both direction topics are searched, because a wrongly routed record could be in either.
        for (String topic : new String[] {"unicollector_topic_nsm_ipv4_out", "unicollector_topic_nsm_ipv4_in"}) {
            for (StreamEvent<String, byte[]> record : read(topic, Integer.MAX_VALUE)) {
                assertTrue(!body.equals(new String(record.getValue(), StandardCharsets.UTF_8)), "sent to " + topic);
            }
        }
    }

    private void startSink(Class<? extends IOutput> plugin, String topic) {
        Map<String, String> conf = new HashMap<>();
        conf.put("plugin", plugin.getName());
        conf.put("topic", topic);
        // Every entry under "stream." is a stream setting passed to the output along with the rest
        // of the map.
        conf.put("stream.linger.ms", "100");
        channel = new CustomMemoryChannel();
        channel.setName("ch");
        CollectSink sink = new CollectSink();
        sink.setName("out");
        sink.setChannel(channel);
        Configurables.configure(sink, new Context(conf));
        DefaultSinkProcessor processor = new DefaultSinkProcessor();
        processor.setSinks(Collections.singletonList(sink));
        channel.start();
        runner = new SinkRunner(processor);
        runner.start();
    }

    private void put(BasicEvent<byte[]> event) {
        // Commits a single put; the sink only sees the event after commit.
        Transaction tx = channel.getTransaction();
        tx.begin();
        channel.put(event);
        tx.commit();
        tx.close();
    }

    /**
     * Reads the dataset from its start until at least the wanted count arrived (or 10 s passed).
     */
    private static List<StreamEvent<String, byte[]>> read(String dataset, int wanted) throws Exception {
        IStreamDatasetConn<String, byte[]> conn =
            DatasetConnHelper.getInstance().createStreamConn(dataset, new HashMap<>());
        List<StreamEvent<String, byte[]>> events = new ArrayList<>();
        // Integer.MAX_VALUE means "read all": the count can never be reached, so the loop runs for
        // the full 2 s. Any other count stops once that many have arrived, or after 10 s. Since
        // each read adds a whole batch, the list can hold more than the wanted count.
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(wanted == Integer.MAX_VALUE ? 2 : 10);
        try {
            while (events.size() < wanted && System.currentTimeMillis() < deadline) {
                events.addAll(conn.readEvents(200));
            }
        } finally {
            // Closed in finally, so the connection is released even when readEvents throws.
            conn.close();
        }
        return events;
    }

    private static BasicEvent<byte[]> event(BasicEvent.ProtocolEnum protocol, String body) {
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("10.1.1.7");
        event.setSensorPath("huawei-devm:devm/cpuInfos/cpuInfo");
        event.setTransportProtocol(protocol);
        event.setHeaders(new HashMap<>());
        event.setBody(body.getBytes(StandardCharsets.UTF_8));
        return event;
    }
}
