/*
 * Filters incoming gRPC calls by the peer's IP address. A call from an address in the current
 * whitelist proceeds through a wrapper that logs outgoing headers at debug level; any other call
 * is closed at once. updateWhitelistContent rebuilds the address set, and the check reads it under
 * the same lock. The full entry set is kept separately to report a hash of the configuration.
 */
package com.huawei.nce.collector.constants.input.grpcreceiver.grpc;

import com.huawei.nce.collector.common.model.WhitelistParam;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.model.whitelist.Whitelist;

import io.grpc.ForwardingServerCall;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

/**
 * Telemetry grpc interceptor
 */
public class TelemetryGrpcInterceptor implements ServerInterceptor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetryGrpcInterceptor.class);

    /**
     * Plain HashSet guarded by synchronized(this) in both isValidAddress and
     * updateWhitelistContent.
     */
    private final Set<String> iPAddressSet = new HashSet<String>();

    // Full white list info, used for the white list hashcode
    private Set<WhitelistParam> fullWhitelistInfo = new HashSet<>();

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(final ServerCall<ReqT, RespT> serverCall,
            final Metadata metaData, final ServerCallHandler<ReqT, RespT> serverCallHandler) {
        InetSocketAddress socketAddress = (InetSocketAddress) serverCall.getAttributes()
                .get(Grpc.TRANSPORT_ATTR_REMOTE_ADDR);
        final ServerCall<ReqT, RespT> forwardingCall =
                new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(serverCall) {
                    @Override
                    public void sendHeaders(Metadata headers) {
                        LOGGER.debug("meta data: {}", headers);
                        super.sendHeaders(headers);
                    }
                };

        // Exact text of the peer address as InetAddress formats it; entries must match this text,
        // since no IPv6 rewriting is done here.
        String requestIP = socketAddress.getAddress().getHostAddress();

        if (!isValidAddress(requestIP)) {
            LOGGER.info("Invalid address {}, close stream", socketAddress.getAddress().getHostAddress());
            // The call closes with status OK rather than an error, and the empty listener drops
            // any messages the client still sends.
            serverCall.close(Status.OK, metaData);
            return new ServerCall.Listener<ReqT>() {
            };
        }

        return serverCallHandler.startCall(forwardingCall, metaData);
    }

    private boolean isValidAddress(String address) {
        synchronized (this) {
            return iPAddressSet.contains(address);
        }
    }

    /**
     * Update white list content
     *
     * @param whiteListContent content
     */
    public void updateWhitelistContent(Whitelist whiteListContent) throws TaskRunException {
        synchronized (this) {
            LOGGER.info("Start updating grpc white list content...");
            fullWhitelistInfo = whiteListContent.getWhitelistSet();
            iPAddressSet.clear();
            for (WhitelistParam whitelistParam : whiteListContent.getWhitelistSet()) {
                iPAddressSet.add(whitelistParam.getIp());
            }
            LOGGER.info("Finish updating grpc white list content...");
        }
    }

    /**
     * Get white list hashcode
     *
     * @return Hashcode
     */
    public int getWhitelistHashcode() {
        return fullWhitelistInfo.hashCode();
    }
}
