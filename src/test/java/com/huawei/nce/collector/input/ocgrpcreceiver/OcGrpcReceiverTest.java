package com.huawei.nce.collector.input.ocgrpcreceiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.protobuf.ByteString;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.input.parser.DummyDataParser;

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
 * collector/oc-grpc.conf (its parser replaced by the pass-through one, since no NE metric model for
 * the path is installed here).
 */
class OcGrpcReceiverTest {
    @Test
    void subscribeResponsesReachTheOutputWithTheDevicesAddress() throws Exception {
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeTcpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sources.src.dataParser", DummyDataParser.class.getName());
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/oc-grpc.conf", overrides)) {
            CollectorAgent.awaitTcp(port);
            ManagedChannel channel = NettyChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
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
                stream.onNext(Gnmi.SubscribeResponse.newBuilder()
                    .setUpdate(Gnmi.Notification.newBuilder()
                        .setTimestamp(1700000000000000000L)
                        .addUpdate(Gnmi.Update.newBuilder()
                            .setPath(Gnmi.Path.newBuilder()
                                .addElem(Gnmi.PathElem.newBuilder().setName("interfaces"))
                                .addElem(Gnmi.PathElem.newBuilder().setName("interface").putKey("name", "eth0"))
                                .addElem(Gnmi.PathElem.newBuilder().setName("state")))
                            .setVal(Gnmi.TypedValue.newBuilder().setJsonIetfVal(
                                ByteString.copyFrom("{\"counters\":{\"in-octets\":5}}", StandardCharsets.UTF_8)))))
                    .build());
                stream.onCompleted();

                Event event = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
                assertNotNull(event, "no subscribe response reached the output plugin");
                BasicEvent<?> basicEvent = (BasicEvent<?>) event;
                assertEquals("127.0.0.1", basicEvent.getSourceIP());
                assertEquals(BasicEvent.ProtocolEnum.GRPC, basicEvent.getTransportProtocol());
                Gnmi.SubscribeResponse response = (Gnmi.SubscribeResponse) basicEvent.getDeserializedDataObject();
                assertEquals("eth0", response.getUpdate().getUpdate(0).getPath().getElem(1).getKeyMap().get("name"));
                assertEquals(Gnmi.TypedValue.ValueCase.JSON_IETF_VAL,
                    response.getUpdate().getUpdate(0).getVal().getValueCase());
                assertEquals(true, completed.await(10, TimeUnit.SECONDS), "the receiver did not end the stream");
            } finally {
                channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
            }
        }
    }
}
