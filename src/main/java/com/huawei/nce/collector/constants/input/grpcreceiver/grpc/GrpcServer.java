/*
 * Runs the gRPC dial-out receiver on Netty. startServer builds a server on ip:port with one boss
 * thread, four worker threads, optional TLS and a fixed service executor. It then binds with
 * retries and registers a JVM shutdown hook. Each stream opened on the data service gets its own
 * DialOutStreamObserver, which feeds the shared PreProcessorThreadPool. DeviceIPInterceptor wraps
 * the service in both modes; TelemetryGrpcInterceptor is added only in whitelist mode, and its
 * address set is managed through updateWhitelist. stopServer tears down the server, executor,
 * event loops and preprocessing pool, and the hook runs it too.
 */
package com.huawei.nce.collector.constants.input.grpcreceiver.grpc;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.authen.SslContextBuilderFactory;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.grpcreceiver.preprocess.PreProcessorThreadPool;
import com.huawei.nce.collector.model.whitelist.Whitelist;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import huawei_dialout.HuaweiGrpcDialout;
import huawei_dialout.gRPCDataserviceGrpc;

import io.grpc.Server;
import io.grpc.ServerInterceptors;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStoreException;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

/**
 * grpc server
 */
public class GrpcServer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GrpcServer.class);

    /**
     * Netty worker event-loop threads for socket I/O; service calls run on serviceExecutor
     * instead.
     */
    private static final int WORKER_POOL_SIZE = 4;

    /**
     * Capacity of the service executor's queue; once it is full, ThreadPoolExecutor's default
     * abort policy rejects further tasks.
     */
    private static final int BLOCKING_QUEUE_SIZE = 500000;

    /**
     * With the 2-second interval, a port that never frees up is retried for about 20 seconds
     * before the FAULT task message is sent.
     */
    private static final int PORT_BIND_TIMES = 10;

    private static final long PORT_BIND_INTERVAL = 2;

    /**
     * Keep alive time permitted for clients, in seconds
     */
    private static final long KEEP_ALIVE_TIME = 240;

    /**
     * Built in startServer and null until then, which stopServer and blockUntilShutdown check.
     */
    private Server server;

    private NioEventLoopGroup bossGroup;
    private NioEventLoopGroup workerGroup;
    private ThreadPoolExecutor serviceExecutor;

    // dial out server address
    private String ip;
    private int port;

    private int serviceThreadPoolSize;
    /**
     * Only the five-argument constructor sets this; the other two leave it false, so no address
     * filtering is applied.
     */
    private boolean whitelist;
    private AuthenType authenType;

    /**
     * Its address set starts empty, so in whitelist mode every connection is closed until
     * updateWhitelist has been called.
     */
    private final TelemetryGrpcInterceptor serverInterceptor = new TelemetryGrpcInterceptor();
    private final DeviceIPInterceptor deviceIPInterceptor = new DeviceIPInterceptor();

    /**
     * Read each time a stream opens, so setNoPool affects only streams opened after the call.
     */
    private boolean noPool;
    private final PreProcessorThreadPool preProcessorThreadPool = new PreProcessorThreadPool();
    private final Thread shutdownHookThread = new Thread() {
        @Override
        public void run() {
            LOGGER.info("Shutting down gRPC server since JVM is shutting down.");
            stopServer();
            LOGGER.info("Server shut down.");
        }
    };

    /**
     * Constructor grpc server
     *
     * @param ip server address
     * @param port server address
     */
    public GrpcServer(String ip, int port) {
        // Defaults: 15 service threads, no TLS, whitelist off.
        this(ip, port, 15, AuthenType.NO_AUTHEN);
    }

    /**
     * Constructor grpc server
     *
     * @param ip ip
     * @param port port
     * @param serviceThreadPoolSize service thread pool size
     * @param authenType authen type
     */
    public GrpcServer(String ip, int port, int serviceThreadPoolSize, AuthenType authenType) {
        this.ip = ip;
        this.port = port;
        this.serviceThreadPoolSize = serviceThreadPoolSize;
        this.authenType = authenType;
    }

    /**
     * Constructor grpc server
     *
     * @param ip ip
     * @param port port
     * @param serviceThreadPoolSize service thread pool size
     * @param whitelist whitelist
     * @param authenType authen type
     */
    public GrpcServer(String ip, int port, int serviceThreadPoolSize, boolean whitelist, AuthenType authenType) {
        this.ip = ip;
        this.port = port;
        this.serviceThreadPoolSize = serviceThreadPoolSize;
        this.whitelist = whitelist;
        this.authenType = authenType;
    }

    /**
     * Start server
     *
     * @return Start server result
     */
    public int startServer() {
        NettyServerBuilder builder = NettyServerBuilder.forAddress(new InetSocketAddress(ip, port));
        bossGroup = new NioEventLoopGroup(1);
        workerGroup = new NioEventLoopGroup(WORKER_POOL_SIZE);
        builder.bossEventLoopGroup(bossGroup);
        builder.workerEventLoopGroup(workerGroup);
        builder.channelFactory(NioServerSocketChannel::new);
        // Both one-way and two-way authentication build the context for the MANAGER scene; any
        // other type serves plaintext.
        if (authenType == AuthenType.ONE_WAY_AUTHEN || authenType == AuthenType.TWO_WAY_AUTHEN) {
            try {
                builder.sslContext(
                        SslContextBuilderFactory.createSSLContext(authenType, EnumCommuParamScene.MANAGER));
            } catch (SSLException | KeyStoreException e) {
                LOGGER.error("create ssl context failed!");
                // Returns 0 before the server is built, so no port is bound and no shutdown hook
                // is registered.
                return 0;
            }
        }
        // ServerInterceptors.intercept calls the last-listed interceptor first, so
        // deviceIPInterceptor runs before the whitelist check. For a rejected address, its marker
        // goes to the no-op listener that TelemetryGrpcInterceptor returns.
        if (whitelist) {
            // Fixed-size pool (core equals max) that runs service calls; uncaught exceptions in
            // its threads are only logged.
            builder.executor(serviceExecutor = new ThreadPoolExecutor(serviceThreadPoolSize, serviceThreadPoolSize, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(BLOCKING_QUEUE_SIZE),
                    new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                            ((thread, throwable) -> LOGGER.error("unexpected exceptions: ", throwable))).build()))
                    .addService(ServerInterceptors.intercept(new GrpcDataServiceImp(),
                            serverInterceptor,
                            deviceIPInterceptor));
        } else {
            builder.executor(serviceExecutor = new ThreadPoolExecutor(serviceThreadPoolSize, serviceThreadPoolSize, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(BLOCKING_QUEUE_SIZE),
                    new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                            ((thread, throwable) -> LOGGER.error("unexpected exceptions: ", throwable))).build()))
                    .addService(ServerInterceptors.intercept(new GrpcDataServiceImp(), deviceIPInterceptor));
        }
        // The Netty server treats keepalive pings sent by clients more often than once per 240
        // seconds as misbehaviour.
        builder.permitKeepAliveTime(KEEP_ALIVE_TIME, TimeUnit.SECONDS);
        server = builder.build();
        // startServer returns 1 even when every bind attempt fails; that outcome is reported only
        // through the FAULT task message.
        startPortBind();
        // Appends a suffix to the default thread name; for example, Thread-3 becomes
        // Thread-3shutdownHookThread.
        shutdownHookThread.setName(shutdownHookThread.getName() + "shutdownHookThread");
        Runtime.getRuntime().addShutdownHook(shutdownHookThread);
        return 1;
    }

    private void startPortBind() {
        // Each failed start is logged with its attempt number and followed by a 2-second pause,
        // including after the last attempt.
        for (int i = 1; i <= PORT_BIND_TIMES; i++) {
            try {
                server.start();
                LOGGER.info("Start grpc data receiver successfully, listening at {} : {}", ip, port);
                return;
            } catch (IOException e) {
                LOGGER.error("bind ip {} port {} failed for {} times", ip, port, i, e);
            } catch (Throwable e) {
                LOGGER.error("unexcepted exception.", e);
            }
            try {
                TimeUnit.SECONDS.sleep(PORT_BIND_INTERVAL);
            } catch (InterruptedException e) {
                LOGGER.error("bind port thread was interrupted", e);
                // An interrupt restores the flag and returns without sending the FAULT message.
                Thread.currentThread().interrupt();
                return;
            }
        }
        TaskMessageReporter.getInstance().sendTaskMessage(
                TaskMessageHelper.createTaskDescriptionMessage("FAULT",
                        String.format(Locale.ENGLISH, "bind port %d failed", port)));
    }

    /**
     * Block the server with listen
     */
    public void blockUntilShutdown() {
        // Returns at once if startServer never built a server; otherwise it blocks until
        // shutdownNow lets the server terminate.
        if (server != null) {
            try {
                server.awaitTermination();
            } catch (InterruptedException e) {
                LOGGER.error("Server blocks error, error message {}", e);
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Stop the server
     */
    public void stopServer() {
        if (this.server != null) {
            LOGGER.info("Stop gRPC server.");
            // The server stops first, so no new calls reach serviceExecutor before that executor
            // is interrupted.
            this.server.shutdownNow();
            LOGGER.info("gRPC server stops successfully.");
        }
        if (serviceExecutor != null) {
            serviceExecutor.shutdownNow();
        }
        if (workerGroup != null) {
            // Graceful shutdown is requested without waiting here for it to finish.
            workerGroup.shutdownGracefully();
        }
        if (bossGroup != null) {
            bossGroup.shutdownGracefully();
        }
        Runtime.getRuntime().removeShutdownHook(shutdownHookThread);
        // The preprocessing pool stops last, after no more streams can add tasks.
        preProcessorThreadPool.stopTask();
    }

    /**
     * As an inner class, each dataPublish call reads the owning server's current noPool and shared
     * preProcessorThreadPool.
     */
    class GrpcDataServiceImp extends gRPCDataserviceGrpc.gRPCDataserviceImplBase {

        /**
         * Data publish invoked by stream for server.
         * <p>
         * Client and server use gRPC stream to transfer data
         *
         * @param responseObserver StreamObserver
         * @return StreamObserver
         */
        @Override
        public StreamObserver<HuaweiGrpcDialout.serviceArgs> dataPublish(
                StreamObserver<HuaweiGrpcDialout.serviceArgs> responseObserver) {
            // One observer per stream keeps each stream's source address apart from the others.
            return new DialOutStreamObserver(noPool, preProcessorThreadPool);
        }
    }

    /**
     * Update whitelist content
     */
    public void updateWhitelist(Whitelist whiteListContent) throws TaskRunException {
        // Filtering uses this set only when whitelist mode was enabled at construction.
        serverInterceptor.updateWhitelistContent(whiteListContent);
    }

    /**
     * Get whitelist hashcode
     *
     * @return Hashcode
     */
    public int getWhitelistHashcode() {
        // Hash of the full whitelist entries rather than only their addresses, so a change to any
        // entry changes the value.
        return serverInterceptor.getWhitelistHashcode();
    }

    public void setNoPool(boolean noPool) {
        this.noPool = noPool;
    }
}
