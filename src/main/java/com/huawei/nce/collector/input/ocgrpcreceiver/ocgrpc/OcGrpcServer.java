/*
 * Builds, runs and tears down a Netty-based gRPC server that exposes the gNMI dial-out Publish
 * service. createServer assembles the transport, optional TLS, a bounded service executor and the
 * interceptor chain; start binds the server and registers a JVM shutdown hook that calls stop;
 * blockUntilShutdown parks the caller until the server terminates. The TelemetryGrpcInterceptor
 * instance lives as long as this object, so whitelist updates reach the calls it filters.
 * DeviceIpInterceptor and the service hand each client's address to a per-stream
 * OcDialOutStreamObserver.
 */
package com.huawei.nce.collector.input.ocgrpcreceiver.ocgrpc;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.authen.SslContextBuilderFactory;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.grpcreceiver.grpc.TelemetryGrpcInterceptor;
import com.huawei.nce.collector.model.whitelist.Whitelist;

import gnmi.Gnmi;

import gnmi_dialout.GnmiDialout;
import gnmi_dialout.gNMIDialoutGrpc;

import io.grpc.Context;
import io.grpc.Server;
import io.grpc.ServerInterceptors;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.security.KeyStoreException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

/**
 * oc grpc server
 *
 */
public class OcGrpcServer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OcGrpcServer.class);
    /**
     * In seconds: clients may send keepalive pings at most this often, and gRPC closes connections
     * that ping more frequently.
     */
    private static final long KEEP_ALIVE_TIME = 240L;
    private static final int WORKER_POOL_SIZE = 4;
    /**
     * Capacity of the service executor's task queue; once it is full, the executor's default abort
     * policy rejects new tasks.
     */
    private static final int BLOCKING_QUEUE_SIZE = 500000;
    private Server server;
    private NioEventLoopGroup bossGroup;
    private NioEventLoopGroup workerGroup;
    private ThreadPoolExecutor serviceExecutor;
    private final String ip;
    private final int port;
    private final boolean whitelist;
    private final AuthenType authenType;
    private final int serviceThreadPoolSize;
    /**
     * Shared by every call and by updateWhitelist, so whitelist changes take effect without
     * rebuilding the server.
     */
    private final TelemetryGrpcInterceptor serverInterceptor = new TelemetryGrpcInterceptor();
    private final DeviceIpInterceptor deviceIPInterceptor = new DeviceIpInterceptor();
    /**
     * Registered only after a successful start and removed again by stop.
     */
    private final Thread shutdownHookThread = new Thread() {
        @Override
        public void run() {
            LOGGER.info("Shutting down oc grpc server since JVM is shutting down.");
            OcGrpcServer.this.stop();
            LOGGER.info("Server shut down.");
        }
    };

    /**
     * receiver constructor
     *
     * @param ip ip
     * @param port port
     * @param whitelist whitelist flag
     * @param authenType authentication type
     * @param serviceThreadPoolSize thread pool size
     */
    public OcGrpcServer(String ip, int port, boolean whitelist, AuthenType authenType, int serviceThreadPoolSize) {
        this.ip = ip;
        this.port = port;
        this.whitelist = whitelist;
        this.authenType = authenType;
        this.serviceThreadPoolSize = serviceThreadPoolSize;
    }

    /**
     * The process of starting a server
     *
     * @return 1 if the server started, 0 otherwise
     */
    public int start() {
        LOGGER.mEnter("Start server.");
        try {
            createServer();
            // The port is bound here; a port already in use surfaces as IOException, and start
            // then returns 0.
            server.start();
            LOGGER.info("Server started, listening on {}:{}.", ip, port);
            // alter shutdownHookThread name
            shutdownHookThread.setName(shutdownHookThread.getName() + "shutdownHookThread");
            shutdownHookThread.setUncaughtExceptionHandler(
                    (thread, exception) -> LOGGER.error("Uncaught exception happened.", exception));
            Runtime.getRuntime().addShutdownHook(shutdownHookThread);
            return 1;
        } catch (IOException | TaskRunException e) {
            LOGGER.error("Start server failed.");
            return 0;
        }
    }

    /**
     * grpc server created
     *
     * @throws TaskRunException build server exception
     */
    private void createServer() throws TaskRunException {
        NettyServerBuilder serverBuilder = NettyServerBuilder.forAddress(new InetSocketAddress(ip, port));
        // One boss thread accepts connections, and four worker threads handle socket I/O for all
        // of them.
        bossGroup = new NioEventLoopGroup(1);
        workerGroup = new NioEventLoopGroup(WORKER_POOL_SIZE);
        serverBuilder.bossEventLoopGroup(bossGroup);
        serverBuilder.workerEventLoopGroup(workerGroup);
        serverBuilder.channelFactory(NioServerSocketChannel::new);
        serverBuilder.permitKeepAliveTime(KEEP_ALIVE_TIME, TimeUnit.SECONDS);
        // Any other authentication type leaves the server on plaintext.
        if (authenType == AuthenType.ONE_WAY_AUTHEN || authenType == AuthenType.TWO_WAY_AUTHEN) {
            try {
                serverBuilder.sslContext(
                        SslContextBuilderFactory.createSSLContext(authenType, EnumCommuParamScene.MANAGER));
            } catch (SSLException | KeyStoreException e) {
                LOGGER.error("failed to create ssl context", e);
                throw new TaskRunException("failed to create ssl context");
            }
        }
        // Both branches build the same fixed-size executor, and only this branch adds the
        // TelemetryGrpcInterceptor. ServerInterceptors.intercept runs the last listed interceptor
        // first, so the device address is already in the context when the whitelist interceptor
        // sees the call.
        if (whitelist) {
            serverBuilder.executor(serviceExecutor = new ThreadPoolExecutor(serviceThreadPoolSize, serviceThreadPoolSize, 0,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(BLOCKING_QUEUE_SIZE),
                    new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                            (t, e1) -> LOGGER.error("unexpected exceptions: ", e1)).build()))
                    .addService(ServerInterceptors.intercept(new OcGrpcDataServiceImpl(), serverInterceptor,
                            deviceIPInterceptor));
        } else {
            serverBuilder.executor(serviceExecutor = new ThreadPoolExecutor(serviceThreadPoolSize, serviceThreadPoolSize, 0,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(BLOCKING_QUEUE_SIZE),
                    new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                            (t, e1) -> LOGGER.error("unexpected exceptions: ", e1)).build()))
                    .addService(ServerInterceptors.intercept(new OcGrpcDataServiceImpl(), deviceIPInterceptor));
        }
        server = serverBuilder.build();
    }

    /**
     * stop server
     */
    public void stop() {
        // Each resource is checked for null, so stop also runs when createServer never ran or
        // stopped partway through.
        if (this.server != null) {
            LOGGER.info("Stop oc grpc server.");
            // shutdownNow cancels active streams at once instead of waiting for them, and it also
            // releases a thread blocked in blockUntilShutdown.
            this.server.shutdownNow();
            LOGGER.info("Oc grpc server stops successfully.");
        }
        if (serviceExecutor != null) {
            serviceExecutor.shutdownNow();
        }
        if (workerGroup != null) {
            workerGroup.shutdownGracefully();
        }
        if (bossGroup != null) {
            bossGroup.shutdownGracefully();
        }
        // If the hook was never registered, this removal returns false without error.
        Runtime.getRuntime().removeShutdownHook(shutdownHookThread);
    }

    /**
     * The server thread is blocked
     */
    public void blockUntilShutdown() {
        if (server != null) {
            try {
                // Waits with no timeout until stop has shut the server down.
                server.awaitTermination();
            } catch (InterruptedException e) {
                LOGGER.error("Server blocks error, error message {}", e);
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * update whitelist
     *
     * @param whiteListContent whiteListContent
     * @throws TaskRunException update whitelist exception
     */
    public void updateWhitelist(Whitelist whiteListContent) throws TaskRunException {
        // Reaches the interceptor even when the whitelist flag is false; in that case the
        // interceptor is not in the call chain.
        serverInterceptor.updateWhitelistContent(whiteListContent);
    }

    /**
     * get whitelist hashcode
     *
     * @return hashcode
     */
    public int getWhitelistHashcode() {
        return serverInterceptor.getWhitelistHashcode();
    }

    /**
     * OcGrpcDataService established
     *
     */
    private static class OcGrpcDataServiceImpl extends gNMIDialoutGrpc.gNMIDialoutImplBase {
        /**
         * oc grpc receive data method
         *
         * @param responseObserver observer
         * @return StreamObserver stream
         */
        @Override
        public StreamObserver<Gnmi.SubscribeResponse> publish(
                StreamObserver<GnmiDialout.PublishResponse> responseObserver) {
            // DeviceIpInterceptor set this for the current call; it is null if the transport gave
            // no remote address.
            SocketAddress address = DeviceIpInterceptor.CLIENT_ADDRESS_KEY.get(Context.current());
            // A new observer is created for each Publish stream, so each device's address stays
            // with its own messages.
            return new OcDialOutStreamObserver(responseObserver, address);
        }
    }
}
