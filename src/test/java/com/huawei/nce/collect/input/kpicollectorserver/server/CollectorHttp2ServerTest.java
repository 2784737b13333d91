/*
 * Runs the HTTP/2 KPI collector end to end. The test installs a manager certificate, writes the
 * item mapping and interceptor rule files into the task persistence folder, and starts a collector
 * agent from the shipped config with its source port and output plugin overridden. It then POSTs
 * one protobuf packet over TLS. The queue output plugin gathers what the pipeline emits, and the
 * test waits for two events, one per topic, and checks their bodies.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.huawei.nce.collector.PluginCommonUtils;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.proto.WlanDevProto;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

/**
 * A WLAN KPI packet pushed over HTTP/2 (TLS, ALPN h2) on localhost to the KPI collector server of
 * the shipped collector/http2-kpi.conf, with the task's item mapping and interceptor rules in the
 * task's persistence folder.
 */
class CollectorHttp2ServerTest {
    /**
     * Keeps recordId, deviceId, sta_mac and rssi for service 14, record 1, which are the types the
     * packet below carries.
     */
    private static final String RULES = "<interceptors><service id=\"14\"><record id=\"1\"><retain-fields>"
        + "<field name=\"recordId\"/><field name=\"deviceId\"/><field name=\"sta_mac\"/><field name=\"rssi\"/>"
        + "</retain-fields><output-fields/></record></service></interceptors>";

    @Test
    void pushedKpiRecordsReachTheOutputPlugin() throws Exception {
        // This runs before the agent starts, so the server can find its certificate and the client
        // can trust it.
        ManagerCertificate.install();
        // Set only when absent, keeping any folder chosen earlier in the same JVM.
        if (System.getProperty("nce.app.sharedir") == null) {
            System.setProperty("nce.app.sharedir", Files.createTempDirectory("collector-share").toString());
        }
        Path taskDir = Path.of(PluginCommonUtils.getTaskPersistenceDir());
        Files.createDirectories(taskDir);
        Files.write(taskDir.resolve("wlanSubtype.properties"), "1401=wlan_sta_kpi\n".getBytes(StandardCharsets.UTF_8));
        Files.write(taskDir.resolve("wlanItem.properties"), "140101=sta_mac\n140102=rssi\n"
            .getBytes(StandardCharsets.UTF_8));
        Files.write(taskDir.resolve("interceptor_kpi.xml"), RULES.getBytes(StandardCharsets.UTF_8));

        // Cleared because the queue is static and may still hold events from earlier tests in this
        // JVM.
        QueueOutput.RECEIVED.clear();
        // A free port is picked and handed to the source through the overrides, and the sink is
        // switched to the queue plugin that the test reads.
        int port = CollectorAgent.freeTcpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        // try-with-resources closes the agent even when an assertion fails.
        try (CollectorAgent agent = CollectorAgent.start("collector/http2-kpi.conf", overrides)) {
            // Sending before the port listens would get a refused connection.
            CollectorAgent.awaitTcp(port);
            // The device id is six bytes, which the assertions expect back as 00-1a-2b-3c-4d-5e;
            // service 14 and record 1 match the interceptor rule written above.
            WlanDevProto.PacketMessage packet = WlanDevProto.PacketMessage.newBuilder()
                .setHeader(WlanDevProto.HeaderMessage.newBuilder()
                    .setDeviceId(ByteString.copyFrom(new byte[] {0x00, 0x1A, 0x2B, 0x3C, 0x4D, 0x5E})))
                .addRecord(WlanDevProto.RecordMessage.newBuilder().setServiceType(14).setRecordType(1)
                    .addItems(WlanDevProto.ItemMessage.newBuilder().setItemId(1).setValueString("aa:bb"))
                    .addItems(WlanDevProto.ItemMessage.newBuilder().setItemId(2).setValueInt(-70)))
                .build();
            HttpResponse<Void> response = ManagerCertificate.client().send(HttpRequest.newBuilder()
                .uri(URI.create("https://127.0.0.1:" + port + "/"))
                .POST(HttpRequest.BodyPublishers.ofByteArray(packet.toByteArray()))
                .build(), HttpResponse.BodyHandlers.discarding());
            assertEquals(200, response.statusCode());

            // The bodies are keyed by the topic header, so the two events may arrive in either
            // order.
            Map<String, String> bodies = new HashMap<>();
            for (int i = 0; i < 2; i++) {
                // Each wait is capped at 30 seconds, and a null event fails with the message
                // given.
                Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
                assertNotNull(event, "the pushed packet did not reach the output plugin");
                bodies.put(event.getHeaders().get("topic"), new String(event.getBody(), StandardCharsets.UTF_8));
            }
            // The station record holds a leading number, the device id, then sta_mac and rssi from
            // items 1 and 2, in that order.
            assertTrue(bodies.get("wlan_sta_kpi").matches("\\[\\d+\\|00-1a-2b-3c-4d-5e\\|aa:bb\\|-70]"),
                bodies.get("wlan_sta_kpi"));
            // The raw flow record carries http2 after the device id and other fields, followed by
            // a trailing number.
            assertTrue(bodies.get("RawDeviceFlowsData").matches("\\[\\d+\\|00-1a-2b-3c-4d-5e\\|.*\\|http2\\|\\d+]"),
                bodies.get("RawDeviceFlowsData"));
        }
    }
}
