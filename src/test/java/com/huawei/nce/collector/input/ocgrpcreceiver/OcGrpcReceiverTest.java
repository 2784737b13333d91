package com.huawei.nce.collector.input.ocgrpcreceiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.ByteString;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.input.WhitelistMessages;

import gnmi.Gnmi;

import gnmi_dialout.GnmiDialout;
import gnmi_dialout.gNMIDialoutGrpc;

import io.grpc.ManagedChannel;
import io.grpc.netty.NettyChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

/**
 * A gNMI dial-out stream on localhost to the OpenConfig gRPC receiver of the shipped
 * collector/oc-grpc.conf: OcTelemetryParser turns each update of a path that the shipped NE metric
 * model ocInterfaceState names (APP_ROOT/conf/ne_metric) into a record, and drops any other path.
 */
class OcGrpcReceiverTest {
    @Test
    void updatesOfAModelledPathReachTheOutputAsRecords() throws Exception {
        // RECEIVED is static and shared by every test that uses QueueOutput, so without this, an
        // event left over from an earlier test could be taken for this test's record.
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeTcpPort();
        Map<String, String> overrides = new HashMap<>();
        // These two overrides replace keys of the shipped configuration: the source listens on the
        // free port, and the sink named out hands its events to QueueOutput instead of its
        // configured plugin.
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/oc-grpc.conf", overrides)) {
            // Blocks until the receiver accepts TCP connections on the port, since a channel
            // opened earlier could find the port closed.
            CollectorAgent.awaitTcp(port);
            // The NE is whitelisted under ocInterfaceState, the metric group whose model names the
            // interface state path sent below, at the loopback address the channel dials from.
            WhitelistMessages.addNe("127.0.0.1", "ne-oc", "ocInterfaceState");
            ManagedChannel channel = NettyChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
            // Counted down by either onError or onCompleted, so it records that the receiver ended
            // the call, whichever way it did.
            CountDownLatch completed = new CountDownLatch(1);
            try {
                StreamObserver<Gnmi.SubscribeResponse> stream = gNMIDialoutGrpc.newStub(channel)
                    .publish(new StreamObserver<GnmiDialout.PublishResponse>() {
                        @Override
                        public void onNext(GnmiDialout.PublishResponse value) {
                        }

                        @Override
                        public void onError(Throwable t) {
                            completed.countDown();
                        }

                        @Override
                        public void onCompleted() {
                            completed.countDown();
                        }
                    });
                // /system/state has no model in ocInterfaceState, so this update is expected to be
                // dropped; the 2-second poll near the end checks that it produced nothing.
                stream.onNext(update(path("system", null, "state"), "{\"hostname\":\"r1\"}"));
                // Builds /interfaces/interface[name=eth0]/state. The record is expected to flatten
                // the nested JSON, with hyphens turned to underscores: counters.in-octets 5
                // becomes counters_in_octets "5", oper-status becomes oper_status, and the list
                // key becomes component_name.
                stream.onNext(update(path("interfaces", "eth0", "state"),
                    "{\"oper-status\":\"UP\",\"counters\":{\"in-octets\":5,\"out-octets\":7}}"));
                // Half-closes the client side; the receiver is then expected to end the call,
                // which counts down the latch checked at the end.
                stream.onCompleted();

                Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
                assertNotNull(event, "no record of the subscribe responses reached the output plugin");
                // The source address is the one the connection came from, which is the loopback
                // address the channel dialled.
                assertEquals("127.0.0.1", ((BasicEvent<?>) event).getSourceIP());
                // Every value is read as a string, so the counter 5 is compared as "5".
                Map<String, String> record = new ObjectMapper().readValue(event.getBody(),
                    new TypeReference<Map<String, String>>() { });
                assertEquals("eth0", record.get("component_name"));
                assertEquals("UP", record.get("oper_status"));
                assertEquals("5", record.get("counters_in_octets"));
                // res_id is the NE uuid passed to addNe, which ties the record to the whitelisted
                // NE.
                assertEquals("ne-oc", record.get("res_id"));
                // A further 2-second wait must yield nothing, which shows that the /system/state
                // update did not become a record.
                assertNull(QueueOutput.RECEIVED.poll(2, TimeUnit.SECONDS), "the update of a path with no model passed");
                assertEquals(true, completed.await(10, TimeUnit.SECONDS), "the receiver did not end the stream");
            } finally {
                // Runs even when an assertion fails, so the channel is closed before
                // try-with-resources stops the agent.
                channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
            }
        }
    }

    @Test
    void countersPastTheIntRangeReachTheOutput() throws Exception {
        // Cleared for the same reason as in the first test: the queue is static and shared.
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeTcpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/oc-grpc.conf", overrides)) {
            CollectorAgent.awaitTcp(port);
            WhitelistMessages.addNe("127.0.0.1", "ne-oc", "ocInterfaceState");
            ManagedChannel channel = NettyChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
            try {
                StreamObserver<Gnmi.SubscribeResponse> stream = gNMIDialoutGrpc.newStub(channel)
                    .publish(new StreamObserver<GnmiDialout.PublishResponse>() {
                        @Override
                        public void onNext(GnmiDialout.PublishResponse value) {
                        }

                        // There is no latch here, because this test waits only for the record, not
                        // for the end of the call.
                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
                // 5000000000 exceeds Integer.MAX_VALUE (2147483647), and the record must carry the
                // exact digits, so a counter narrowed to int would fail the check below.
                stream.onNext(update(path("interfaces", "eth0", "state"),
                    "{\"counters\":{\"in-octets\":5000000000,\"out-octets\":7}}"));
                stream.onCompleted();

                Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
                assertNotNull(event, "no record of the subscribe response reached the output plugin");
                Map<String, String> record = new ObjectMapper().readValue(event.getBody(),
                    new TypeReference<Map<String, String>>() { });
                assertEquals("5000000000", record.get("counters_in_octets"));
            } finally {
                channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Builds a gNMI path of two or three elements: top, then an interface element keyed by name
     * when name is not null, then leaf. For example, ("interfaces", "eth0", "state") gives
     * interfaces/interface[name=eth0]/state, and ("system", null, "state") gives system/state.
     */
    private static Gnmi.Path path(String top, String name, String leaf) {
        Gnmi.Path.Builder path = Gnmi.Path.newBuilder().addElem(Gnmi.PathElem.newBuilder().setName(top));
        if (name != null) {
            path.addElem(Gnmi.PathElem.newBuilder().setName("interface").putKey("name", name));
        }
        return path.addElem(Gnmi.PathElem.newBuilder().setName(leaf)).build();
    }

    /**
     * Wraps one update, carrying a JSON-IETF value, in a notification; the timestamp is in
     * nanoseconds since the epoch, as gNMI defines it.
     */
    private static Gnmi.SubscribeResponse update(Gnmi.Path path, String json) {
        return Gnmi.SubscribeResponse.newBuilder()
            .setUpdate(Gnmi.Notification.newBuilder()
                .setTimestamp(1700000000000000000L)
                .addUpdate(Gnmi.Update.newBuilder().setPath(path)
                    .setVal(Gnmi.TypedValue.newBuilder().setJsonIetfVal(ByteString.copyFrom(json, StandardCharsets.UTF_8)))))
            .build();
    }
}
