/*
 * Netty ALPN handler that, after the TLS handshake, adds the HTTP/2 handler built at construction
 * to the pipeline and rejects any other negotiated protocol. It also passes observer registration
 * through to that handler when it is the plugin variant.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.ssl.ApplicationProtocolNames;
import io.netty.handler.ssl.ApplicationProtocolNegotiationHandler;

/**
 * Configures the pipeline after ALPN negotiation; only HTTP/2 is accepted.
 *
 */
public class Http2OrHttpHandler extends ApplicationProtocolNegotiationHandler implements ReceiverObserverProxy {
    /**
     * Set only by the boolean constructor; the no-argument constructor leaves it null, and
     * observer calls then do nothing.
     */
    private CollectorHttp2Handler http2Handler;

    /**
     * 构造函数
     *
     * */
    protected Http2OrHttpHandler() {
        // HTTP/2 is the fallback protocol, so a peer that negotiates nothing is still configured
        // as HTTP/2.
        super(ApplicationProtocolNames.HTTP_2);
    }

    /**
     * 构造函数
     *
     * @param isPipelinePlugin 是否插件
     * */
    protected Http2OrHttpHandler(boolean isPipelinePlugin) {
        super(ApplicationProtocolNames.HTTP_2);
        http2Handler = new CollectorHttp2HandlerBuilder(isPipelinePlugin).buildHandler();
    }

    @Override
    protected void configurePipeline(ChannelHandlerContext ctx, String protocol) throws Exception {
        if (ApplicationProtocolNames.HTTP_2.equals(protocol)) {
            ctx.pipeline().addLast(http2Handler);
            return;
        }

        // The exception reaches exceptionCaught below, which closes the channel.
        throw new IllegalStateException("unknown protocol: " + protocol);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        try {
            super.exceptionCaught(ctx, cause);
        } finally {
            Channel channel = ctx.channel();
            // Runs even if the parent handler throws, and closes the channel only while it is
            // still active.
            if (channel.isActive()) {
                ctx.close();
            }
        }
    }

    @Override
    public void addObserver(DataReceiverObserver observer) {
        // The plain collector handler has no observers, so the call is ignored unless the handler
        // is the plugin variant.
        if (http2Handler instanceof Http2PluginHandler) {
            ((Http2PluginHandler) http2Handler).addObserver(observer);
        }
    }

    @Override
    public void removeObserver(DataReceiverObserver observer) {
        if (http2Handler instanceof Http2PluginHandler) {
            ((Http2PluginHandler) http2Handler).removeObserver(observer);
        }
    }
}
