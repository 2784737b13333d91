/*
 * Handles one device's stream of gNMI SubscribeResponse messages on the server side. Each message
 * is wrapped in a BasicEvent tagged as gRPC and carrying the sender's IP, counted, and queued on
 * the parser connector held by ConnectorProxy. No PublishResponse is ever sent back; the reply
 * stream is only completed when the device ends its stream.
 */
package com.huawei.nce.collector.input.ocgrpcreceiver.ocgrpc;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.ConnectorProxy;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.utils.TrafficStatic;

import gnmi.Gnmi;

import gnmi_dialout.GnmiDialout;

import io.grpc.stub.StreamObserver;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * oc dial out stream observer
 *
 */
public class OcDialOutStreamObserver implements StreamObserver<Gnmi.SubscribeResponse> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OcDialOutStreamObserver.class);
    private final StreamObserver<GnmiDialout.PublishResponse> responseObserver;
    private final SocketAddress address;

    public OcDialOutStreamObserver(StreamObserver<GnmiDialout.PublishResponse> responseObserver,
            SocketAddress address) {
        this.responseObserver = responseObserver;
        this.address = address;
    }

    @Override
    public void onNext(Gnmi.SubscribeResponse subscribeResponse) {
        BasicEvent<Gnmi.SubscribeResponse> gnmiEvent = new BasicEvent<>();
        gnmiEvent.setDeserializedDataObject(subscribeResponse);
        gnmiEvent.setTransportProtocol(BasicEvent.ProtocolEnum.GRPC);
        // Only an InetSocketAddress carries an IP; for any other address type, or null, the event
        // gets no source IP.
        if (address instanceof InetSocketAddress) {
            gnmiEvent.setSourceIP(((InetSocketAddress) address).getAddress().getHostAddress());
        }
        TrafficStatic.getInstance().addRecivePackage();
        ConnectorProxy.getInstance().getConnector().addParseTask(gnmiEvent);
    }

    @Override
    public void onError(Throwable throwable) {
        // The error is only logged; the response stream is not closed here.
        LOGGER.error("Receive data error.", throwable);
    }

    @Override
    public void onCompleted() {
        LOGGER.info("Oc grpc stream completed.");
        responseObserver.onCompleted();
    }
}
