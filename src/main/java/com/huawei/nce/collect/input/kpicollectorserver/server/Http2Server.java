/*
 * Owns the Netty server for HTTP/2 input. startServer builds an SSL context for the configured
 * authentication type and creates a boss and a worker event loop group. It then configures a
 * bootstrap whose child channels are set up by Http2ServerInitializer and binds the IPv4 and/or
 * IPv6 address on one port, sleeping and retrying when a bind wait is interrupted. stopServer
 * closes the bound channels and shuts both groups down. Observer calls are passed to the
 * initializer, which exists only after startServer.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.huawei.nce.collector.common.authen.SslContextBuilderFactory;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.ssl.SslContext;

import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * http2实现类
 *
 */
public class Http2Server implements ReceiverObserverProxy {
    /**
     * Length of the queue of pending connections for the listening socket.
     */
    private static final int SO_BACKLOG_QUEUE_SIZE = 1024;

    /**
     * Seconds to sleep before retrying an interrupted bind.
     */
    private static final int TIMEOUT = 10;

    private static final Logger LOGGER = LoggerFactory.getLogger(Http2Server.class);

    private String ip;

    private String ipv6ip;

    private final int port;

    private AuthenType authenType;

    /**
     * False with the four-argument constructor, so the initializer then builds plain collector
     * handlers.
     */
    private boolean isHttp2PipelinePlugin;

    /**
     * Accepts incoming connections; workerGroup handles I/O on the accepted channels.
     */
    private EventLoopGroup group;

    private EventLoopGroup workerGroup;

    private Http2ServerInitializer initializer;

    /**
     * Holds one channel per successful bind, so up to two, and stopServer closes each of them.
     */
    private final List<Channel> channelLists = new ArrayList<>();

    public Http2Server(String ip, String ipv6ip, int port, AuthenType authenType) {
        this.ip = ip;
        this.ipv6ip = ipv6ip;
        this.port = port;
        this.authenType = authenType;
    }

    /**
     * 构造函数
     *
     */
    public Http2Server(String ip, String ipv6ip, int port, AuthenType authenType, boolean isHttp2PipelinePlugin) {
        this(ip, ipv6ip, port, authenType);
        this.isHttp2PipelinePlugin = isHttp2PipelinePlugin;
    }

    /**
     * 启动netty服务
     *
     */
    public void startServer() throws TaskRunException {
        group = new NioEventLoopGroup();
        workerGroup = new NioEventLoopGroup();
        SslContext sslCtx;
        try {
            // Either failure becomes a TaskRunException with a fixed message, and the original
            // cause is only described in the log.
            sslCtx = SslContextBuilderFactory.createSSLContext(authenType, EnumCommuParamScene.MANAGER);
        } catch (SSLException | KeyStoreException e) {
            LOGGER.error("create ssl context failed");
            throw new TaskRunException("create ssl context failed");
        }

        ServerBootstrap b = new ServerBootstrap();
        b.option(ChannelOption.SO_BACKLOG, SO_BACKLOG_QUEUE_SIZE);
        // TCP keepalive is enabled on each accepted connection, not on the listening socket.
        b.childOption(ChannelOption.SO_KEEPALIVE, true);
        // One initializer is shared by all child channels; the observer methods below act on it.
        initializer = new Http2ServerInitializer(sslCtx, isHttp2PipelinePlugin);
        b.group(group, workerGroup).channel(NioServerSocketChannel.class).handler(new LoggingHandler(LogLevel.INFO))
                .childHandler(initializer);
        LOGGER.info("task bind ip is {}, port is {}", this.ip, this.port);
        // Only an InterruptedException from sync() leads to a retry; other bind failures that
        // sync() rethrows leave the loop as exceptions.
        while (true) {
            try {
                LOGGER.info("try to start server with IP:{} port{}", ip, port);
                // Each address is bound only if it is non-empty; if both are empty, nothing is
                // bound and the loop ends at once.
                if (StringUtils.isNotEmpty(ip)) {
                    LOGGER.info("Try to start server with ip:{} port{}", ip, port);
                    channelLists.add(b.bind(ip, this.port).sync().channel());
                }
                if (StringUtils.isNotEmpty(ipv6ip)) {
                    LOGGER.info("Try to start server with ipv6:{} port{}", ipv6ip, port);
                    channelLists.add(b.bind(ipv6ip, this.port).sync().channel());
                }
                break;
            } catch (InterruptedException e) {
                LOGGER.error("http2 server bind ip port fail:", e);
                try {
                    TimeUnit.SECONDS.sleep(TIMEOUT);
                } catch (InterruptedException e1) {
                    LOGGER.error("sleep InterruptedException.", e1);
                    // Restores the interrupt flag after the failed sleep, then the loop tries
                    // again.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * 停止netty服务
     *
     */
    public void stopServer() throws TaskRunException {
        for (Channel channel : channelLists) {
            // close is not waited on, so channels may still be closing when this method returns.
            channel.close();
        }
        if (group != null) {
            // shutdownGracefully is asynchronous and is not awaited here.
            group.shutdownGracefully();
        }
        if (workerGroup != null) {
            workerGroup.shutdownGracefully();
        }
    }

    /**
     * 新增数据监听
     *
     * @param dataReceiverObserver 数据监听器
     */
    @Override
    public void addObserver(DataReceiverObserver dataReceiverObserver) {
        // Valid only after startServer, which creates the initializer; before that the field is
        // null.
        initializer.addObserver(dataReceiverObserver);
    }

    /**
     * 删除数据监听
     *
     * @param dataReceiverObserver 数据监听器
     */
    @Override
    public void removeObserver(DataReceiverObserver dataReceiverObserver) {
        initializer.removeObserver(dataReceiverObserver);
    }
}
