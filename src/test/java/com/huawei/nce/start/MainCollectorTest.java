/*
 * Starts the collector through Main on a copy of the shipped http2-kpi config, with the source
 * port replaced by a free TCP port and the sink plugin replaced by QueueOutput. It then posts one
 * protobuf packet over HTTPS and expects status 200 and the packet on QueueOutput's queue within
 * 30 s. Main finds the config only through the nce.collector.conf system property, so the file is
 * written and the property set before startCollector. The agent is stopped in finally even when an
 * assertion fails.
 */
package com.huawei.nce.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.huawei.nce.collect.input.kpicollectorserver.server.ManagerCertificate;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.proto.WlanDevProto;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.flume.node.Application;
import org.junit.jupiter.api.Test;

/**
 * The start's collector agent over the shipped collector/http2-kpi.conf, whose source registers no
 * source manager for the collector's pipeline monitor to follow. The task has no item mapping
 * files, which the packet's parse reports and goes past.
 */
class MainCollectorTest {
    @Test
    void startsTheHttp2KpiPipeline() throws Exception {
        ManagerCertificate.install();
        Properties properties = new Properties();
        // If the resource is missing the stream is null and load throws NullPointerException.
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("collector/http2-kpi.conf")) {
            properties.load(in);
        }
        int port = CollectorAgent.freeTcpPort();
        properties.setProperty("collector.sources.src.port", String.valueOf(port));
        properties.setProperty("collector.sinks.out.plugin", QueueOutput.class.getName());
        Path conf = Files.createTempFile("http2-kpi", ".conf");
        try (OutputStream out = Files.newOutputStream(conf)) {
            // store escapes the values, so the written file loads back to the same properties.
            properties.store(out, null);
        }
        // Main reads the config path from this property, so it must be set before startCollector;
        // it stays set after the test.
        System.setProperty("nce.collector.conf", conf.toString());

        Application agent = Main.startCollector();
        try {
            // Waits until the source accepts TCP connections, so the post below is not sent before
            // the port is open.
            CollectorAgent.awaitTcp(port);
            WlanDevProto.PacketMessage packet = WlanDevProto.PacketMessage.newBuilder()
                .addRecord(WlanDevProto.RecordMessage.newBuilder().setServiceType(14).setRecordType(1))
                .build();
            HttpResponse<Void> response = ManagerCertificate.client().send(HttpRequest.newBuilder()
                .uri(URI.create("https://127.0.0.1:" + port + "/"))
                .POST(HttpRequest.BodyPublishers.ofByteArray(packet.toByteArray()))
                .build(), HttpResponse.BodyHandlers.discarding());
            assertEquals(200, response.statusCode());
            // poll gives null if nothing arrives within 30 s, which fails the test with this
            // message.
            assertNotNull(QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS), "the packet did not reach the output");
        } finally {
            agent.stop();
        }
    }
}
