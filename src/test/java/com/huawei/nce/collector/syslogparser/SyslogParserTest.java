/*
 * Starts the collector agent from the shipped syslog configuration with its UDP port and output
 * plugin overridden, sends one syslog datagram from loopback, and checks the headers, body and
 * source address that QueueOutput receives.
 */
package com.huawei.nce.collector.syslogparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.QueueOutput;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

/**
 * A syslog line sent on localhost to the UDP receiver of the shipped collector/syslog.conf, parsed
 * by SyslogParser.
 */
class SyslogParserTest {
    @Test
    void syslogDatagramReachesTheOutputWithItsPriority() throws Exception {
        QueueOutput.RECEIVED.clear();
        // The free port is chosen before the agent starts and passed in as the source's port
        // override, so the test knows where to send.
        int port = CollectorAgent.freeUdpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/syslog.conf", overrides);
            DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // Waits until the receiver is listening, since a UDP datagram sent before that would
            // simply be lost.
            CollectorAgent.awaitUdp(port);
            byte[] line = "<187>Oct 11 22:14:15 router1 IFNET/1/LINK_DOWN: GE0/0/1 down\n"
                .getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(line, line.length, InetAddress.getLoopbackAddress(), port));
            Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
            assertNotNull(event, "no syslog event reached the output plugin");
            // Priority 187 splits as facility 187 / 8 = 23 and severity 187 % 8 = 3, the standard
            // syslog priority encoding.
            assertEquals("23", event.getHeaders().get("Facility"));
            assertEquals("3", event.getHeaders().get("Severity"));
            assertEquals("router1", event.getHeaders().get("host"));
            // The body is the message after the timestamp and host, with the trailing newline
            // removed.
            assertEquals("IFNET/1/LINK_DOWN: GE0/0/1 down", new String(event.getBody(), StandardCharsets.UTF_8));
            assertEquals("127.0.0.1", ((BasicEvent<?>) event).getSourceIP());
        }
    }
}
