package com.huawei.nce.collector.constants.input.tcpreceiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.protobuf.ByteString;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.constants.input.tcpreceiver.connection.TCPLongConnectionDecoder;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.QueueOutput;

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

import telemetry.HuaweiTelemetry;

/**
 * The TCP receiver as the collector's flume.conf (040) runs it, fed telemetry over a TCP
 * connection on localhost.
 */
class TCPReceiverTest {
    private static final String SENSOR_PATH = "huawei-ifm:ifm/interfaces/interface/mib-statistics";

    static byte[] telemetry(String subscription) {
        return HuaweiTelemetry.Telemetry.newBuilder()
            .setSubscriptionIdStr(subscription)
            .setSensorPath(SENSOR_PATH)
            .setCurrentPeriod(10000)
            .setMsgTimestamp(1700000000000L)
            .setNeId("0-1")
            .setDataGpb(HuaweiTelemetry.TelemetryGPBTable.newBuilder()
                .addRow(HuaweiTelemetry.TelemetryRowGPB.newBuilder()
                    .setTimestamp(1700000000000L)
                    .setContent(ByteString.copyFrom("row", StandardCharsets.UTF_8))))
            .build()
            .toByteArray();
    }

    static byte[] frame(byte[] payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0x76);
        out.writeShort(payload.length);
        out.write(payload);
        return bytes.toByteArray();
    }

    @Test
    void telemetryFramesReachTheOutputPlugin() throws Exception {
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeTcpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/flume.conf", overrides)) {
            CollectorAgent.awaitTcp(port);
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                OutputStream out = socket.getOutputStream();
                out.write(frame(telemetry("sub-1")));
                out.flush();
                Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
                assertNotNull(event, "no telemetry reached the output plugin");
                BasicEvent<?> basicEvent = (BasicEvent<?>) event;
                HuaweiTelemetry.Telemetry received = (HuaweiTelemetry.Telemetry) basicEvent.getDeserializedDataObject();
                assertEquals(SENSOR_PATH, received.getSensorPath());
                assertEquals("row", received.getDataGpb().getRow(0).getContent().toStringUtf8());
                assertEquals("sub-1", basicEvent.getSubscriptionUuid());
                assertEquals(10000, basicEvent.getPeriod());
                assertEquals("127.0.0.1", basicEvent.getSourceIP());
                assertEquals(BasicEvent.ProtocolEnum.TCP, basicEvent.getTransportProtocol());
            }
        }
    }

    @Test
    void decoderSkipsBytesBeforeTheHeaderAndWaitsForTheWholeFrame() throws Exception {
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
}
