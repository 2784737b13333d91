/*
 * Writes a Flume properties file for an agent named "kpi" whose source runs the nested
 * FileReceiver with KpiFileParser, feeding a CustomMemoryChannel drained by a CollectSink with the
 * nested QueueOutput, and starts it. The test waits until the receiver has started and the parser
 * threads have counted themselves. It then pushes one BasicEvent through the pool handle that the
 * receiver saved and expects its three file headers at the output unchanged. The test and the
 * plugins, which the agent creates from class names, share state only through static fields: the
 * connector, the started flag and the RECEIVED queue.
 */
package com.huawei.nce.collector.kpi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.TaskConfig;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.apache.flume.node.Application;
import org.apache.flume.node.PropertiesFileConfigurationProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * KpiFileParser as the data parser of a KPI file agent (EventDrivenSourceManager with
 * dataParser = its class name): the event a receiver makes for each downloaded KPI file (headers
 * filePath, fileName, neUuid) is handed on unchanged to the channel and the output plugin.
 */
class KpiFileParserTest {
    /**
     * JUnit creates and removes this directory; it only holds the generated kpi.conf.
     */
    @TempDir
    Path confDir;

    /**
     * Kept in a field so that stopAgent shuts the agent down even when an assertion fails.
     */
    private Application agent;

    @AfterEach
    void stopAgent() {
        // Null if the test failed before the agent was created.
        if (agent != null) {
            agent.stop();
        }
    }

    @Test
    void kpiFileEventReachesTheOutputWithItsFileHeaders() throws Exception {
        // Every key starts with "kpi", which must match the agent name passed to the provider
        // below.
        Properties conf = new Properties();
        conf.setProperty("kpi.sources", "src");
        conf.setProperty("kpi.channels", "ch");
        conf.setProperty("kpi.sinks", "out");
        conf.setProperty("kpi.sources.src.type", "com.huawei.nce.collector.source.EventDrivenSourceManager");
        conf.setProperty("kpi.sources.src.channels", "ch");
        // The nested plugin classes are given to the source and sink by fully qualified name.
        conf.setProperty("kpi.sources.src.dataReceiver", FileReceiver.class.getName());
        conf.setProperty("kpi.sources.src.dataParser", KpiFileParser.class.getName());
        conf.setProperty("kpi.channels.ch.type", "com.huawei.nce.collector.flume.channel.CustomMemoryChannel");
        conf.setProperty("kpi.sinks.out.type", "com.huawei.nce.collector.sink.CollectSink");
        conf.setProperty("kpi.sinks.out.channel", "ch");
        conf.setProperty("kpi.sinks.out.plugin", QueueOutput.class.getName());
        File confFile = confDir.resolve("kpi.conf").toFile();
        try (OutputStream out = Files.newOutputStream(confFile.toPath())) {
            // The Flume provider reads its configuration from a file, so the properties are
            // written to one first.
            conf.store(out, null);
        }
        // parser threads number themselves from the shared counter, which only pipeline tasks reset;
        // an agent stopped earlier in this JVM must not leave it raised
        TaskConfig.getInstance().getThreadCount().set(0);
        agent = new Application();
        // Loads the file as the "kpi" agent's configuration and applies it before start.
        agent.handleConfigurationEvent(new PropertiesFileConfigurationProvider("kpi", confFile).getConfiguration());
        agent.start();

        // One 20-second deadline covers both conditions in the wait loop.
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        // The expected parser thread count is the CPU count capped at 8: 4 CPUs give 4, and 16
        // give 8.
        int parserThreads = Math.min(Runtime.getRuntime().availableProcessors(), 8);
        // The loop ends when both conditions hold or when the deadline passes. Only the started
        // flag is asserted afterwards, so a thread count short of the target does not fail the
        // test by itself.
        while ((!FileReceiver.started || TaskConfig.getInstance().getThreadCount().get() < parserThreads)
            && System.currentTimeMillis() < deadline) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertTrue(FileReceiver.started, "the agent did not start its receiver");
        // The event mimics what a receiver makes for a downloaded KPI file: a source IP and the
        // filePath, fileName and neUuid headers.
        BasicEvent<Object> file = new BasicEvent<>();
        file.setSourceIP("10.1.1.7");
        Map<String, String> headers = new HashMap<>();
        headers.put("filePath", "/opt/kpi/download");
        headers.put("fileName", "ne-1_20240101120000.dat.zip");
        headers.put("neUuid", "ne-1");
        file.setHeaders(headers);
        // Uses the handle the agent passed to FileReceiver.initialize, which is how the event
        // enters the parser pool.
        FileReceiver.connector.addParseTask(file);

        // Waits up to 20 seconds for the event to pass the parser, the channel and the sink.
        Event delivered = QueueOutput.RECEIVED.poll(20, TimeUnit.SECONDS);
        assertNotNull(delivered, "the output got no event");
        // Each header must equal the value set above, so the event reaches the output unchanged.
        assertEquals("/opt/kpi/download", delivered.getHeaders().get("filePath"));
        assertEquals("ne-1_20240101120000.dat.zip", delivered.getHeaders().get("fileName"));
        assertEquals("ne-1", delivered.getHeaders().get("neUuid"));
    }

    /**
     * Receiver plugin that hands the test's file events to the parser pool it was given.
     */
    public static class FileReceiver implements CollectorDataReceiver {
        /**
         * Written by the agent's thread and read by the test's thread, hence volatile.
         */
        static volatile DataParserPoolConnector connector;

        /**
         * Polled by the test's wait loop; it is never reset in this file.
         */
        static volatile boolean started;

        @Override
        public void initialize(Map<String, String> param, DataParserPoolConnector parsePoolHandle) {
            connector = parsePoolHandle;
        }

        @Override
        public void start() {
            started = true;
        }

        @Override
        public void stop() {
        }

        @Override
        public Map<String, Long> getStatistics() {
            // No counters are kept, so the agent always gets an empty map.
            return Collections.emptyMap();
        }

        @Override
        public <T> void update(T param) {
        }
    }

    /**
     * Output plugin that keeps what it is given.
     */
    public static class QueueOutput implements IOutput {
        /**
         * Static because the agent creates the plugin instance and the test cannot reach it. It is
         * never cleared in this file.
         */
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
            // Every event is kept and 0 is returned for each one.
            RECEIVED.add(event);
            return 0;
        }
    }
}
