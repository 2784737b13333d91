package com.huawei.nce.collector.output.hfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.TaskConfig;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.input.parser.DummyDataParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.flume.node.Application;
import org.apache.flume.node.PropertiesFileConfigurationProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The collector agent as collector/flume.conf (040) wires it: EventDrivenSourceManager,
 * CollectInterceptor running 051's CustomTransferInterceptor, CustomMemoryChannel, CollectSink
 * loading 060's HFSFileOutput with hfsOutputPath /collector/output. The receiver is swapped for one
 * that hands the test's data to the parser pool (the TCP receiver listens on a fixed port), and the
 * telemetry parser for the pass-through one, so the test's body reaches the output as it is. The
 * HFS folder is the hfs.root setting.
 */
class HFSFileOutputTest {
    @TempDir
    Path hfsRoot;

    @TempDir
    Path confDir;

    private String oldHfsRoot;

    private Application agent;

    @BeforeEach
    void pointHfsAtTempFolder() {
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
    }

    @AfterEach
    void stopAgent() {
        if (agent != null) {
            agent.stop();
        }
        if (oldHfsRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", oldHfsRoot);
        }
    }

    @Test
    void receivedBodyIsWrittenToTheNetflowFileOfItsSourceIp() throws Exception {
        Properties conf = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("collector/flume.conf")) {
            assertNotNull(in, "collector/flume.conf is not on the class path");
            conf.load(in);
        }
        conf.setProperty("collector.sources.src.dataReceiver", PushReceiver.class.getName());
        conf.setProperty("collector.sources.src.dataParser", DummyDataParser.class.getName());
        File confFile = confDir.resolve("flume.conf").toFile();
        try (OutputStream out = Files.newOutputStream(confFile.toPath())) {
            conf.store(out, null);
        }
        // parser threads number themselves from the shared counter, which only pipeline tasks reset;
        // an agent stopped earlier in this JVM must not leave it raised
        TaskConfig.getInstance().getThreadCount().set(0);
        agent = new Application();
        agent.handleConfigurationEvent(new PropertiesFileConfigurationProvider("collector", confFile).getConfiguration());
        agent.start();

        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        // the receiver is started after the parser threads; data goes out once they have all
        // taken their queues
        int parserThreads = Math.min(Runtime.getRuntime().availableProcessors(), 8);
        while ((!PushReceiver.started || TaskConfig.getInstance().getThreadCount().get() < parserThreads)
            && System.currentTimeMillis() < deadline) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertTrue(PushReceiver.started, "the agent did not start its receiver");
        BasicEvent<byte[]> data = new BasicEvent<>();
        data.setSourceIP("10.1.1.7");
        data.setSensorPath("huawei-devm:devm/cpuInfos/cpuInfo");
        data.setHeaders(new HashMap<>());
        data.setBody("=cpu,42".getBytes(StandardCharsets.UTF_8));
        PushReceiver.connector.addParseTask(data);

        File outputDir = hfsRoot.resolve("collector/output").toFile();
        File[] written = null;
        while (System.currentTimeMillis() < deadline) {
            written = outputDir.listFiles((dir, name) -> name.startsWith("netflow_10.1.1.7_") && name.endsWith(".log"));
            if (written != null && written.length == 1 && written[0].length() > 0) {
                break;
            }
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertTrue(written != null && written.length == 1, "no netflow file for the source IP");
        // the leading '=' is escaped against CSV injection, and every line ends with '\r'
        assertEquals("\t=cpu,42\r", new String(Files.readAllBytes(written[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void outputWithoutHfsPathIsRejected() {
        HFSFileOutput output = new HFSFileOutput();
        assertThrows(TaskRunException.class, () -> output.initialize(Collections.singletonMap("hfsOutputPath", "")));
    }

    /**
     * Receiver plugin that hands the test's data to the parser pool it was given.
     */
    public static class PushReceiver implements CollectorDataReceiver {
        static volatile DataParserPoolConnector connector;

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
            return Collections.emptyMap();
        }

        @Override
        public <T> void update(T param) {
        }
    }
}
