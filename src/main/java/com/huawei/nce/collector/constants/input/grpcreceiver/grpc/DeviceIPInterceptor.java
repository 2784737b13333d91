/*
 * Stamps each incoming gRPC stream with the sending device's address. It reads the peer socket
 * address and rewrites IPv6 text through completeIpv6. It then pushes a marker serviceArgs message
 * into the call's listener before returning it, so the stream observer learns the source before
 * any device data arrives.
 */
package com.huawei.nce.collector.constants.input.grpcreceiver.grpc;

import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;
import com.huawei.baize.web.base.ipaddress.AddressCompressUtils;

import huawei_dialout.HuaweiGrpcDialout;

import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.net.InetSocketAddress;

/**
 * Device IP interceptor
 */
public class DeviceIPInterceptor implements ServerInterceptor {

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> serverCall, Metadata metadata,
            ServerCallHandler<ReqT, RespT> serverCallHandler) {
        InetSocketAddress socketAddress = (InetSocketAddress) serverCall.getAttributes()
                .get(Grpc.TRANSPORT_ATTR_REMOTE_ADDR);
        // Used when the transport reports no remote address.
        String sourceIP = "127.0.0.1";
        if (socketAddress != null) {
            sourceIP = socketAddress.getAddress().getHostAddress();
        }
        sourceIP = AddressCheckUtils.checkIpv6(sourceIP) ? AddressCompressUtils.completeIpv6(sourceIP) : sourceIP;

        ServerCall.Listener<ReqT> listener = serverCallHandler.startCall(serverCall, metadata);
        // The marker has request id -1 and carries the address in its errors field;
        // DialOutStreamObserver recognises it by that id.
        HuaweiGrpcDialout.serviceArgs serviceArgs =
                HuaweiGrpcDialout.serviceArgs.newBuilder().setReqId(-1).setErrors(sourceIP).build();
        // This cast holds only for methods whose request type is serviceArgs.
        listener.onMessage((ReqT) serviceArgs);
        return listener;
    }
}
