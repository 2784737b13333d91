/*
 * Feeds events directly into a CustomMemoryChannel that a CollectSink, running HFSJsonFileOutput,
 * drains through a SinkRunner. It then polls the temporary HFS folder for the file written. Each
 * test points hfs.root at its temp folder, and the setting is restored afterwards. startSink must
 * run before put, because it creates the channel that put writes to. waitForFile waits for exactly
 * one file with the given suffix and the expected length.
 */
package com.huawei.nce.collector.output.hfsjson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.flume.channel.CustomMemoryChannel;
import com.huawei.nce.collector.sink.CollectSink;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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
 * HFSJsonFileOutput as CollectSink loads it (plugin = its class name, hfsOutputPath with the
 * ${NE_UUID}/${METRIC_GROUP_ID} placeholders). Periodic tasks (hfsIsPeriod=true) append CSV rows per
 * resource and metric group; other tasks write each event to its own .txt file. The HFS folder is
 * the hfs.root setting.
 */
class HFSJsonFileOutputTest {
    /**
     * The test events carry res_id ne-1 and metricGroupId CpuUsage, so the tests look in
     * collector/ne-1/cpuusage, with the group id lower-cased.
     */
    private static final String OUTPUT_PATH = "/collector/${NE_UUID}/${METRIC_GROUP_ID}";

    @TempDir
    Path hfsRoot;

    private String oldHfsRoot;

    private SinkRunner runner;

    private CustomMemoryChannel channel;

    @BeforeEach
    void pointHfsAtTempFolder() {
        // The previous value is kept so stopSink can restore it, or clear the setting if there was
        // none.
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
    }

    @AfterEach
    void stopSink() {
        // The runner is stopped before the channel it drains.
        if (runner != null) {
            runner.stop();
        }
        if (channel != null) {
            channel.stop();
        }
        if (oldHfsRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", oldHfsRoot);
        }
    }

    @Test
    void periodicEventsBecomeRowsUnderOneHeaderInTheGroupFolderOfTheResource() throws Exception {
        startSink("true");
        put(event("{\"cpu\":\"1\",\"usage\":\"40\"}"));
        put(event("{\"cpu\":\"2\",\"usage\":\"55\"}"));

        // The header row comes from the keys, and the rows follow in put order, each ending in \r.
        // The 20 characters are passed as the minimum length so the wait lasts until both rows are
        // in the file.
        String expected = "cpu,usage\r1,40\r2,55\r";
        File dir = hfsRoot.resolve("collector/ne-1/cpuusage").toFile();
        String content = waitForFile(dir, ".csv", expected.length());
        assertEquals(expected, content);
    }

    @Test
    void periodicEventWithAListOfRecordsBecomesOneRowPerRecord() throws Exception {
        startSink("true");
        // One event whose body is an array of two records must give the same file as two separate
        // events.
        put(event("[{\"cpu\":\"1\",\"usage\":\"40\"},{\"cpu\":\"2\",\"usage\":\"55\"}]"));

        String expected = "cpu,usage\r1,40\r2,55\r";
        File dir = hfsRoot.resolve("collector/ne-1/cpuusage").toFile();
        assertEquals(expected, waitForFile(dir, ".csv", expected.length()));
    }

    @Test
    void singleTaskEventIsWrittenAsItIsToItsOwnTextFile() throws Exception {
        startSink("false");
        put(event("{\"cpu\":\"1\",\"usage\":\"40\"}"));

        File dir = hfsRoot.resolve("collector/ne-1/cpuusage").toFile();
        // A minimum length of 1 accepts any non-empty .txt file. Its content must be the body
        // exactly as sent.
        assertEquals("{\"cpu\":\"1\",\"usage\":\"40\"}", waitForFile(dir, ".txt", 1));
    }

    @Test
    void eventWithoutResourceIdIsRefused() throws Exception {
        // The output is driven directly here, without a sink, channel or runner.
        HFSJsonFileOutput output = new HFSJsonFileOutput();
        Map<String, String> conf = new HashMap<>();
        conf.put("hfsOutputPath", OUTPUT_PATH);
        conf.put("hfsIsPeriod", "true");
        output.initialize(conf);
        BasicEvent<byte[]> event = event("{\"cpu\":\"1\"}");
        event.getExtendDataMap().remove("res_id");

        // Without res_id, process is expected to return 2 and to create no collector folder at
        // all.
        assertEquals(2, output.process(event));
        assertFalse(hfsRoot.resolve("collector").toFile().exists());
    }

    private void startSink(String isPeriod) {
        Map<String, String> conf = new HashMap<>();
        // plugin names the output class that CollectSink loads. The isPeriod string becomes
        // hfsIsPeriod unchanged.
        conf.put("plugin", HFSJsonFileOutput.class.getName());
        conf.put("hfsOutputPath", OUTPUT_PATH);
        conf.put("hfsIsPeriod", isPeriod);
        channel = new CustomMemoryChannel();
        channel.setName("ch");
        CollectSink sink = new CollectSink();
        sink.setName("out");
        sink.setChannel(channel);
        Configurables.configure(sink, new Context(conf));
        DefaultSinkProcessor processor = new DefaultSinkProcessor();
        processor.setSinks(Collections.singletonList(sink));
        // The channel is started before the runner so the sink never polls a channel that is not
        // yet running.
        channel.start();
        runner = new SinkRunner(processor);
        runner.start();
    }

    private void put(BasicEvent<byte[]> event) throws InterruptedException {
        // The event becomes visible to the sink only once the begin, put, commit sequence
        // completes. close then releases the transaction.
        Transaction tx = channel.getTransaction();
        tx.begin();
        channel.put(event);
        tx.commit();
        tx.close();
        // the sink hands events to a thread pool: one at a time keeps their order
        TimeUnit.MILLISECONDS.sleep(500);
    }

    private static String waitForFile(File dir, String suffix, int minLength) throws Exception {
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        // Polls every 100 ms for up to 20 s. The file's byte length stands in for characters
        // because every test body is ASCII.
        while (System.currentTimeMillis() < deadline) {
            File[] files = dir.listFiles((d, name) -> name.endsWith(suffix));
            if (files != null && files.length == 1 && files[0].length() >= minLength) {
                return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            }
            TimeUnit.MILLISECONDS.sleep(100);
        }
        // fail always throws. Its generic return type lets it serve as this method's String
        // result.
        return fail("no " + suffix + " file in " + dir);
    }

    /**
     * The extend data metricGroupId and res_id fill the ${METRIC_GROUP_ID} and ${NE_UUID}
     * placeholders of OUTPUT_PATH.
     */
    private static BasicEvent<byte[]> event(String body) {
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("10.1.1.7");
        event.setSensorPath("huawei-devm:devm/cpuInfos/cpuInfo");
        event.setHeaders(new HashMap<>());
        event.addExtendData("metricGroupId", "CpuUsage");
        event.addExtendData("res_id", "ne-1");
        event.setBody(body.getBytes(StandardCharsets.UTF_8));
        return event;
    }
}
