package com.huawei.nce.collector.output.odae;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.flume.channel.CustomMemoryChannel;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.output.odae.util.ODAETools;
import com.huawei.nce.collector.sftp.KpiFileRequestMgr;
import com.huawei.nce.collector.sink.CollectSink;

import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Context;
import org.apache.flume.SinkRunner;
import org.apache.flume.Transaction;
import org.apache.flume.conf.Configurables;
import org.apache.flume.sink.DefaultSinkProcessor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ODAEFileOutput as CollectSink loads it for KPI file tasks (collectInterval 0): each event names a
 * downloaded KPI file (headers filePath, fileName), which is sent to the file dataset of the task's
 * metric group and then removed; the outcome goes to the agent as a request status report over
 * the task's channel.
 */
class ODAEFileOutputTest {
    @TempDir
    Path work;

    /**
     * The property's value from before the test, or null if it was unset, so that tearDown knows
     * whether to clear it or restore it.
     */
    private String oldDatasetDir;

    private EmbeddedChannel agent;

    private SinkRunner runner;

    private CustomMemoryChannel channel;

    @BeforeEach
    void setUp() {
        oldDatasetDir = System.getProperty("odae.dataset.dir");
        System.setProperty("odae.dataset.dir", work.resolve("datasets").toString());
        agent = new EmbeddedChannel();
        // The reporter is a process-wide singleton; unless tearDown sets its channel back to null,
        // later tests would write into this test's channel.
        TaskMessageReporter.getInstance().setChannel(agent);
    }

    @AfterEach
    void tearDown() {
        if (runner != null) {
            runner.stop();
        }
        if (channel != null) {
            channel.stop();
        }
        TaskMessageReporter.getInstance().setChannel(null);
        if (oldDatasetDir == null) {
            System.clearProperty("odae.dataset.dir");
        } else {
            System.setProperty("odae.dataset.dir", oldDatasetDir);
        }
    }

    @Test
    void kpiFileOfAGroupWithoutDatasetIsRemovedAndReportedAsPartlyFailed() throws Exception {
        // This is a static setting, and the only group it lists has no folder under datasets.
        KpiFileRequestMgr.setMetricGroupIds(Collections.singleton("kpi_group_without_dataset"));
        // The file name starts with "ne1_", and the report is expected to carry neUuid "ne1", the
        // part before the underscore.
        Path kpiFile = Files.write(work.resolve("ne1_20240101120000.dat.zip"), new byte[] {1, 2, 3});
        startSink();

        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("10.1.1.7");
        Map<String, String> headers = new HashMap<>();
        // The folder and the name arrive as separate headers, and together they locate the file.
        headers.put("filePath", work.toString());
        headers.put("fileName", "ne1_20240101120000.dat.zip");
        event.setHeaders(headers);
        // The body is empty because the event carries only the file's location, in its headers.
        event.setBody(new byte[0]);
        Transaction tx = channel.getTransaction();
        tx.begin();
        channel.put(event);
        tx.commit();
        tx.close();

        String report = null;
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        // An EmbeddedChannel runs queued tasks only when runPendingTasks is called, so the loop
        // runs them, reads any outbound message, and sleeps 100 ms, for up to 20 s.
        while (report == null && System.currentTimeMillis() < deadline) {
            agent.runPendingTasks();
            report = agent.readOutbound();
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertNotNull(report, "no status report reached the agent");
        JsonNode message = new ObjectMapper().readTree(report);
        assertEquals("REQUEST_STATUS_REPORT", message.path("messageType").asText());
        // The message content is Base64-encoded JSON; only the first entry of
        // collectRequestItemList is checked.
        JsonNode item = new ObjectMapper().readTree(Base64.getDecoder().decode(message.path("content").asText()))
            .path("collectRequestItemList").get(0);
        assertEquals("ne1", item.path("neUuid").asText());
        assertEquals("106", item.path("errorCode").asText());
        // The file is expected to be deleted even though sending it failed.
        assertFalse(Files.exists(kpiFile), "the local KPI file was kept");
    }

    @Test
    void kpiFileIsStoredInTheFileDatasetUnderItsName() throws Exception {
        Path kpiFile = Files.write(work.resolve("ne2_20240101120000.dat.zip"), "kpi".getBytes(StandardCharsets.UTF_8));

        // Called directly, with no sink running; 0 is the status the test expects when the file is
        // stored.
        int status = ODAETools.sendToODAE("kpi_dat", "ne2_20240101120000.dat.zip", kpiFile.toString());

        assertEquals(0, status);
        Path stored = work.resolve("datasets").resolve("kpi_dat").resolve("ne2_20240101120000.dat.zip");
        assertTrue(Files.exists(stored));
        assertEquals("kpi", new String(Files.readAllBytes(stored), StandardCharsets.UTF_8));
    }

    /**
     * Builds the same channel, sink, processor and runner chain as the other sink tests, with
     * collectInterval set to "0"; runner and channel are kept in fields for tearDown.
     */
    private void startSink() {
        Map<String, String> conf = new HashMap<>();
        conf.put("plugin", ODAEFileOutput.class.getName());
        conf.put("collectInterval", "0");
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
}
