/*
 * Exercises the TCP receiver twice: end to end through a collector agent fed over a loopback
 * socket, and through TCPLongConnectionDecoder alone on a Netty EmbeddedChannel. Both paths use
 * frame() to build the wire format. Records leaving the agent are read from the static
 * QueueOutput.RECEIVED queue and keyed by name and time_id. The refusal of an unmodelled sensor
 * path is observed through the alarm posts that AlarmCatcher queues.
 */
package com.huawei.nce.collector.constants.input.tcpreceiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.constants.input.tcpreceiver.connection.TCPLongConnectionDecoder;
import com.huawei.nce.collector.input.AlarmCatcher;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.IfmTelemetry;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.input.WhitelistMessages;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

/**
 * The TCP receiver as the collector's flume.conf (040) runs it, fed telemetry over a TCP
 * connection on localhost: TelemetryParser turns each row into records of the NE metric model of
 * its sensor path (APP_ROOT/conf/ne_metric) for an NE on the whitelist.
 */
class TCPReceiverTest {
    private static final String SENSOR_PATH = IfmTelemetry.SENSOR_PATH;

    /**
     * Fixed epoch-millisecond timestamp; the second message uses TIME + 10000, so the same
     * interface gets a second, distinct time_id key.
     */
    private static final long TIME = 1700000000000L;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Builds one wire frame: a big-endian short 0x76, a big-endian short payload length, then the
     * payload. For example, "abcdef" gives 00 76 00 06 followed by the six bytes, 10 bytes in
     * total.
     */
    static byte[] frame(byte[] payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0x76);
        out.writeShort(payload.length);
        out.write(payload);
        return bytes.toByteArray();
    }

    @Test
    void telemetryFramesReachTheOutputAsRecordsOfTheirInterfaces() throws Exception {
        // The queue is static, so leftovers from an earlier test would otherwise count toward the
        // three events polled below.
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeTcpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        // The catcher is opened first so nce.rest.host and nce.rest.port are set before the agent
        // starts, and try-with-resources closes the agent before the catcher.
        try (AlarmCatcher alarms = new AlarmCatcher();
            CollectorAgent agent = CollectorAgent.start("collector/flume.conf", overrides)) {
            // Waits until the source accepts connections, so the socket below does not race the
            // agent's start.
            CollectorAgent.awaitTcp(port);
            // Keyed by the loopback address, which is the source IP the asserts expect on each
            // event.
            WhitelistMessages.addNe("127.0.0.1", "ne-tcp", IfmTelemetry.METRIC_GROUP);
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                OutputStream out = socket.getOutputStream();
                // Three frames: two interface rows, then one row ten seconds later, then a path
                // with no model. That is 2 + 1 = 3 records plus one alarm.
                out.write(frame(IfmTelemetry.message(SENSOR_PATH, TIME, "GE0/0/1:1000:2000", "GE0/0/2:3000:4000")
                    .toByteArray()));
                out.write(frame(IfmTelemetry.message(SENSOR_PATH, TIME + 10000, "GE0/0/1:1500:2600").toByteArray()));
                out.write(frame(IfmTelemetry.message("huawei-qos:qos/queue/statistics", TIME, "GE0/0/9:1:2")
                    .toByteArray()));
                out.flush();
                Map<String, Map<String, String>> records = new HashMap<>();
                // Arrival order is not assumed; the map key makes the lookups order-free.
                for (int i = 0; i < 3; i++) {
                    Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
                    assertNotNull(event, "a record of the telemetry did not reach the output plugin");
                    assertEquals("127.0.0.1", ((BasicEvent<?>) event).getSourceIP());
                    Map<String, String> record = MAPPER.readValue(event.getBody(),
                        new TypeReference<Map<String, String>>() { });
                    records.put(record.get("name") + "@" + record.get("time_id"), record);
                }
                // The asserts read each row as name:receive_byte:send_byte, so GE0/0/1:1000:2000
                // gives receive_byte 1000.
                assertEquals("1000", records.get("GE0/0/1@" + TIME).get("receive_byte"));
                assertEquals("4000", records.get("GE0/0/2@" + TIME).get("send_byte"));
                assertEquals("2600", records.get("GE0/0/1@" + (TIME + 10000)).get("send_byte"));
                assertEquals("ne-tcp", records.get("GE0/0/2@" + TIME).get("res_id"));
                // The qos frame produces no record; its refusal shows up as an alarm naming the
                // received path.
                String alarm = alarms.alarms.poll(30, TimeUnit.SECONDS);
                assertNotNull(alarm, "the telemetry of a path with no model was not refused");
                assertTrue(alarm.contains("ReceivedXpath=huawei-qos:qos/queue/statistics"), alarm);
            }
        }
    }

    @Test
    void decoderSkipsBytesBeforeTheHeaderAndWaitsForTheWholeFrame() throws Exception {
        // The input is the two stray bytes 0x11 0x22, then the first 7 of the 10 frame bytes (the
        // 4-byte header plus "abc"). Nothing may come out until the last 3 bytes arrive.
        EmbeddedChannel channel = new EmbeddedChannel(new TCPLongConnectionDecoder());
        byte[] frame = frame("abcdef".getBytes(StandardCharsets.UTF_8));
        ByteBuf first = Unpooled.buffer();
        first.writeBytes(new byte[] {0x11, 0x22});
        first.writeBytes(frame, 0, 7);
        channel.writeInbound(first);
        assertNull(channel.readInbound(), "a partial frame was emitted");
        channel.writeInbound(Unpooled.wrappedBuffer(frame, 7, frame.length - 7));
        ByteBuf payload = channel.readInbound();
        assertEquals("abcdef", payload.toString(StandardCharsets.UTF_8));
        assertNull(channel.readInbound());
    }

    @Test
    void decoderEmitsEveryFrameOfAReadLongerThanTheFrameLimit() throws Exception {
        // Two frames of 4 + 1500 bytes arrive in one 3008-byte read, and both must come out whole.
        EmbeddedChannel channel = new EmbeddedChannel(new TCPLongConnectionDecoder());
        byte[] payload = new byte[1500];
        ByteBuf read = Unpooled.buffer();
        read.writeBytes(frame(payload));
        read.writeBytes(frame(payload));
        channel.writeInbound(read);
        for (int i = 0; i < 2; i++) {
            ByteBuf frame = channel.readInbound();
            assertNotNull(frame, "a complete frame was dropped");
            assertEquals(1500, frame.readableBytes());
        }
        // Exactly two frames; nothing is left over.
        assertNull(channel.readInbound());
    }
}
