package com.huawei.nce.collector.input.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.input.AlarmCatcher;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.IfmTelemetry;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.input.WhitelistMessages;
import com.huawei.nce.collector.input.parser.DummyDataParser;

import huawei_dialout.HuaweiGrpcDialout;
import huawei_dialout.gRPCDataserviceGrpc;

import io.grpc.ManagedChannel;
import io.grpc.netty.NettyChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

import telemetry.HuaweiTelemetry;

/**
 * A gRPC dial-out stream on localhost to the receiver of the shipped collector/grpc-telemetry.conf.
 */
class GrpcRecevierTest {
    /**
     * Points the source at the chosen port and the sink named out at QueueOutput; it returns a
     * HashMap so that a test can add keys of its own.
     */
    private static Map<String, String> overrides(int port) {
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        return overrides;
    }

    /**
     * A serialized Telemetry with a single row that has only a timestamp and no content, which is
     * enough to carry a sensor path, the subscription id sub-grpc and a period of 30000.
     */
    private static byte[] telemetry(String sensorPath) {
        return HuaweiTelemetry.Telemetry.newBuilder()
            .setSubscriptionIdStr("sub-grpc")
            .setSensorPath(sensorPath)
            .setCurrentPeriod(30000)
            .setDataGpb(HuaweiTelemetry.TelemetryGPBTable.newBuilder()
                .addRow(HuaweiTelemetry.TelemetryRowGPB.newBuilder().setTimestamp(1L)))
            .build()
            .toByteArray();
    }

    /**
     * Sends each message, in argument order, as the data of one serviceArgs request on a single
     * stream, then half-closes the stream.
     */
    private static void publish(int port, byte[]... messages) throws InterruptedException {
        ManagedChannel channel = NettyChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
        try {
            StreamObserver<HuaweiGrpcDialout.serviceArgs> stream = gRPCDataserviceGrpc.newStub(channel)
                .dataPublish(new StreamObserver<HuaweiGrpcDialout.serviceArgs>() {
                    @Override
                    public void onNext(HuaweiGrpcDialout.serviceArgs value) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            for (byte[] telemetry : messages) {
                stream.onNext(HuaweiGrpcDialout.serviceArgs.newBuilder().setReqId(1)
                    .setData(ByteString.copyFrom(telemetry)).build());
            }
            stream.onCompleted();
            // Gives the requests half a second to be delivered before shutdownNow, which cancels
            // calls still in flight.
            TimeUnit.MILLISECONDS.sleep(500);
        } finally {
            // Closes the channel even when sending throws.
            channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
        }
    }

    @Test
    void telemetryStreamBecomesRecordsOrIsRefusedByTheTelemetryParser() throws Exception {
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeTcpPort();
        try (AlarmCatcher alarms = new AlarmCatcher();
            CollectorAgent agent = CollectorAgent.start("collector/grpc-telemetry.conf", overrides(port))) {
            CollectorAgent.awaitTcp(port);
            // Whitelists the loopback exporter under the metric group whose model names
            // IfmTelemetry.SENSOR_PATH; the cpuInfo path sent next lies outside that group.
            WhitelistMessages.addNe("127.0.0.1", "ne-grpc", IfmTelemetry.METRIC_GROUP);
            // The ifm message carries one interface, GE0/0/2, with 3000 bytes received and 4000
            // sent.
            publish(port, IfmTelemetry.message(IfmTelemetry.SENSOR_PATH, 1700000000000L, "GE0/0/2:3000:4000")
                .toByteArray(), telemetry("huawei-devm:devm/cpuInfos/cpuInfo"));
            Event record = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
            assertNotNull(record, "the record of the telemetry did not reach the output plugin");
            String body = new String(record.getBody(), StandardCharsets.UTF_8);
            // The record body is JSON with the interface name and counters as strings, so
            // send_byte is matched as "4000".
            assertTrue(body.contains("\"name\":\"GE0/0/2\"") && body.contains("\"send_byte\":\"4000\""), body);
            // The cpuInfo telemetry yields no record; the parser's refusal shows up instead as an
            // alarm that names the received path.
            String alarm = alarms.alarms.poll(30, TimeUnit.SECONDS);
            assertNotNull(alarm, "the telemetry did not reach the parser");
            assertTrue(alarm.contains("ReceivedXpath=huawei-devm:devm/cpuInfos/cpuInfo"), alarm);
        }
    }

    @Test
    void eventsCarryTheDevicesAddressAndSubscription() throws Exception {
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeTcpPort();
        Map<String, String> overrides = overrides(port);
        // DummyDataParser replaces the configured parser, so no whitelist entry is added, and the
        // event's fields are checked as the receiver set them.
        overrides.put("collector.sources.src.dataParser", DummyDataParser.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/grpc-telemetry.conf", overrides)) {
            CollectorAgent.awaitTcp(port);
            publish(port, telemetry("huawei-ifm:ifm/interfaces/interface"));
            Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
            assertNotNull(event, "no telemetry reached the output plugin");
            BasicEvent<?> basicEvent = (BasicEvent<?>) event;
            assertEquals("127.0.0.1", basicEvent.getSourceIP());
            // The subscription id and period come from the message's subscription_id_str and
            // current_period, and the source address comes from the connection.
            assertEquals(BasicEvent.ProtocolEnum.GRPC, basicEvent.getTransportProtocol());
            assertEquals("sub-grpc", basicEvent.getSubscriptionUuid());
            assertEquals(30000, basicEvent.getPeriod());
            // The deserialized object is the Telemetry decoded from the request data, so its
            // sensor path is the one that was sent.
            assertEquals("huawei-ifm:ifm/interfaces/interface",
                ((HuaweiTelemetry.Telemetry) basicEvent.getDeserializedDataObject()).getSensorPath());
        }
    }
}
