/*
 * Captures each incoming call's remote socket address from the transport attributes and stores it
 * in the gRPC Context. The service handler running inside that context can then read it through
 * CLIENT_ADDRESS_KEY.
 */
package com.huawei.nce.collector.input.ocgrpcreceiver.ocgrpc;

import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.net.SocketAddress;

/**
 * server interceptor for attaching client info to context.
 *
 */
public class DeviceIpInterceptor implements ServerInterceptor {
    /**
     * client address context key, which will be used to get current client's ip
     */
    public static final Context.Key<SocketAddress> CLIENT_ADDRESS_KEY = Context.key("client.address");

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DeviceIpInterceptor.class);

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> serverCall, Metadata metadata,
            ServerCallHandler<ReqT, RespT> serverCallHandler) {
        // The attribute lookup yields null if the transport supplied no address, and null is then
        // stored and logged as is.
        SocketAddress socketAddress = serverCall.getAttributes().get(Grpc.TRANSPORT_ATTR_REMOTE_ADDR);
        LOGGER.info("socketAddress is {}", JacksonUtils.marshalForLog(socketAddress));
        Context context = Context.current().withValue(CLIENT_ADDRESS_KEY, socketAddress);
        // Contexts.interceptCall attaches the new context while the handler starts the call and
        // during each listener callback, which is where publish reads the key.
        return Contexts.interceptCall(context, serverCall, metadata, serverCallHandler);
    }
}
