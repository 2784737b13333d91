/*
 * Builds Huawei telemetry protobuf messages, wraps each in a datagram with a binary header (whole
 * or split into fragments) and sends them over loopback to a collector agent started from the
 * shipped UDP config, with its port and output plugin overridden. The first test checks both
 * outcomes of parsing: a modelled sensor path becomes a record polled from QueueOutput, and an
 * unmodelled path produces an alarm naming it. The second test sends two fragments of one message
 * in reverse order and waits for the parser's alarm for that message's path. AlarmCatcher and the
 * static QueueOutput queue are how the test threads see what the agent did.
 */
package com.huawei.nce.collector.input.receiver;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.huawei.nce.collector.input.AlarmCatcher;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.IfmTelemetry;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.input.WhitelistMessages;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

import telemetry.HuaweiTelemetry;

/**
 * Telemetry datagrams sent on localhost to the UDP receiver of the shipped
 * collector/udp-telemetry.conf. The decoded message goes on to TelemetryParser, which turns the rows
 * of a modelled sensor path into records and reports any other path as not belonging to the task.
 */
class UDPReceiverTest {
    /**
     * Only the sensor path varies, so each test picks whether the parser models it; the message
     * has one GPB row whose content is the UTF-8 bytes of "row".
     */
    static byte[] telemetry(String sensorPath) {
        return HuaweiTelemetry.Telemetry.newBuilder()
            .setSubscriptionIdStr("sub-udp")
            .setSensorPath(sensorPath)
            .setCurrentPeriod(10000)
            .setMsgTimestamp(1700000000000L)
            .setDataGpb(HuaweiTelemetry.TelemetryGPBTable.newBuilder()
                .addRow(HuaweiTelemetry.TelemetryRowGPB.newBuilder()
                    .setTimestamp(1700000000000L)
                    .setContent(ByteString.copyFrom("row", StandardCharsets.UTF_8))))
            .build()
            .toByteArray();
    }

    static byte[] datagram(byte[] telemetry) {
        ByteBuf buf = Unpooled.buffer();
        // The header is 12 bytes (short, short, int, int), and the second short counts them with
        // the payload. For example, a 50-byte message gives a length field of 62.
        buf.writeShort(0x1000).writeShort(12 + telemetry.length).writeInt(1).writeInt(77).writeBytes(telemetry);
        // The buffer's backing array is larger than what was written; since nothing was read,
        // readableBytes equals the bytes written, so copyOf trims the array to exactly the
        // datagram.
        return Arrays.copyOf(buf.array(), buf.readableBytes());
    }

    static byte[] fragment(byte[] part, int messageId, int fragmentId, boolean last) {
        ByteBuf buf = Unpooled.buffer();
        // Fragments carry a fourth int, making the header 16 bytes: the fragment id is shifted
        // left one bit and the last-fragment flag goes in bit 0. Fragment 1 marked last gives 3;
        // fragment 0 not last gives 0.
        buf.writeShort(0x1400).writeShort(16 + part.length).writeInt(1).writeInt(messageId)
            .writeInt((fragmentId << 1) | (last ? 1 : 0)).writeBytes(part);
        return Arrays.copyOf(buf.array(), buf.readableBytes());
    }

    /**
     * The port points the source at the port the test sends to, and the sink plugin is replaced so
     * that records land in QueueOutput.RECEIVED.
     */
    private static Map<String, String> overrides(int port) {
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        return overrides;
    }

    private static void send(DatagramSocket socket, int port, byte[] data) throws Exception {
        socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
    }

    private static void assertAlarmFor(AlarmCatcher alarms, String sensorPath) throws InterruptedException {
        // Waits up to 30 seconds; a null result means no alarm came at all. The alarm text is used
        // as the assertion message so that a wrong path is visible.
        String alarm = alarms.alarms.poll(30, TimeUnit.SECONDS);
        assertNotNull(alarm, "the telemetry did not reach the parser");
        assertTrue(alarm.contains("ReceivedXpath=" + sensorPath), alarm);
    }

    @Test
    void telemetryDatagramsBecomeRecordsOrAreRefusedByTheTelemetryParser() throws Exception {
        // RECEIVED is static and outlives earlier agents in this JVM, so leftovers are cleared
        // before this test polls it.
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeUdpPort();
        try (AlarmCatcher alarms = new AlarmCatcher();
            CollectorAgent agent = CollectorAgent.start("collector/udp-telemetry.conf", overrides(port));
            DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // Datagrams sent before the receiver is bound would be lost without error, so sending
            // waits for the port.
            CollectorAgent.awaitUdp(port);
            // Registers the sender's address as an NE with the IFM metric group before any
            // datagram is sent.
            WhitelistMessages.addNe("127.0.0.1", "ne-udp", IfmTelemetry.METRIC_GROUP);
            // Row "GE0/0/1:1000:2000" is the source of the name and receive_byte values that are
            // asserted below.
            send(socket, port, datagram(IfmTelemetry.message(IfmTelemetry.SENSOR_PATH, 1700000000000L,
                "GE0/0/1:1000:2000").toByteArray()));
            // The CPU path is sent after the IFM one and is expected to produce only an alarm, not
            // a record.
            send(socket, port, datagram(telemetry("huawei-cpu:cpu/board/usage")));
            Event record = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
            assertNotNull(record, "the record of the telemetry did not reach the output plugin");
            String body = new String(record.getBody(), StandardCharsets.UTF_8);
            assertTrue(body.contains("\"name\":\"GE0/0/1\"") && body.contains("\"receive_byte\":\"1000\""), body);
            assertAlarmFor(alarms, "huawei-cpu:cpu/board/usage");
        }
    }

    @Test
    void fragmentsArrivingOutOfOrderAreComposedIntoOneMessage() throws Exception {
        int port = CollectorAgent.freeUdpPort();
        // The QoS path is checked only through the parser's alarm for it.
        byte[] message = telemetry("huawei-qos:qos/queue/statistics");
        // Integer halving puts the extra byte in the second part; a 41-byte message gives bytes
        // 0–19 and 20–40.
        int half = message.length / 2;
        try (AlarmCatcher alarms = new AlarmCatcher();
            CollectorAgent agent = CollectorAgent.start("collector/udp-telemetry.conf", overrides(port));
            DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            CollectorAgent.awaitUdp(port);
            // The tail is sent first, marked as fragment 1 and last; message id 900 ties it to the
            // head sent next as fragment 0.
            send(socket, port, fragment(Arrays.copyOfRange(message, half, message.length), 900, 1, true));
            send(socket, port, fragment(Arrays.copyOfRange(message, 0, half), 900, 0, false));
            assertAlarmFor(alarms, "huawei-qos:qos/queue/statistics");
        }
    }
}
