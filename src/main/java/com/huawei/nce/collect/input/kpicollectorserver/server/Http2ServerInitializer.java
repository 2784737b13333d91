/*
 * Sets up each accepted Netty socket channel for the collector server. It builds a fresh
 * Http2OrHttpHandler, gives it every observer registered so far through addObserver, and appends
 * it to the channel pipeline, behind a TLS handler when an SslContext was supplied. Observers are
 * copied into each handler only when its channel is initialised, so they must be registered before
 * clients connect. Adding or removing an observer later changes only the handlers built
 * afterwards.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.ssl.SslContext;

import java.util.HashSet;
import java.util.Set;

public class Http2ServerInitializer extends ChannelInitializer<SocketChannel> implements ReceiverObserverProxy {
    private static final int MAX_HTTP_CONTENT_LENGTH = 10240 * 1000;
    private final SslContext sslCtx;
    /**
     * Passed to each new Http2OrHttpHandler; it stays false unless the boolean constructor sets
     * it.
     */
    private boolean isHttp2PipelinePlugin;
    private Set<DataReceiverObserver> dataReceiverObservers = new HashSet<>();

    /**
     * Http2ServerInitializer constructor
     *
     * @param sslCtx SslContext
     */
    public Http2ServerInitializer(SslContext sslCtx) {
        this(sslCtx, MAX_HTTP_CONTENT_LENGTH);
    }

    /**
     * Http2ServerInitializer constructor
     *
     * @param sslCtx             SslContext
     * @param pipelinePlugin pipelinePlugin
     */
    public Http2ServerInitializer(SslContext sslCtx, boolean pipelinePlugin) {
        this(sslCtx, MAX_HTTP_CONTENT_LENGTH);
        this.isHttp2PipelinePlugin = pipelinePlugin;
        dataReceiverObservers = new HashSet<>();
    }

    /**
     * Http2ServerInitializer constructor
     *
     * @param sslCtx               SslContext
     * @param maxHttpContentLength maxContentLength
     */
    public Http2ServerInitializer(SslContext sslCtx, int maxHttpContentLength) {
        // A negative limit is rejected with IllegalArgumentException before sslCtx is stored.
        if (maxHttpContentLength >= 0) {
            this.sslCtx = sslCtx;
        } else {
            throw new IllegalArgumentException("maxHttpContentLength (expected >= 0): " + maxHttpContentLength);
        }
    }

    @Override
    public void initChannel(SocketChannel ch) {
        configureSsl(ch);
    }

    private void configureSsl(SocketChannel ch) {
        Http2OrHttpHandler http2OrHttpHandler = new Http2OrHttpHandler(isHttp2PipelinePlugin);

        for (DataReceiverObserver dataReceiverObserver : dataReceiverObservers) {
            http2OrHttpHandler.addObserver(dataReceiverObserver);
        }

        // A null SslContext gives a plaintext pipeline; otherwise the TLS handler goes first, so
        // the protocol handler only sees decrypted bytes.
        if (sslCtx != null) {
            ch.pipeline().addLast(new ChannelHandler[]{sslCtx.newHandler(ch.alloc()), http2OrHttpHandler});
        } else {
            ch.pipeline().addLast(new ChannelHandler[]{http2OrHttpHandler});
        }
    }

    @Override
    public void addObserver(DataReceiverObserver observer) {
        dataReceiverObservers.add(observer);
    }

    @Override
    public void removeObserver(DataReceiverObserver observer) {
        dataReceiverObservers.remove(observer);
    }
}
