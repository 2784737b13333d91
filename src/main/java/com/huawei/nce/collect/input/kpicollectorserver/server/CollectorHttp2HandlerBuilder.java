/*
 * Builds the HTTP/2 connection handler for a channel, creating the plugin variant when the flag
 * given at construction is set and the plain collector handler otherwise. Callers use
 * buildHandler, which runs Netty's base builder; the base then calls the protected build with the
 * decoder, encoder and settings it created. Frames are logged at DEBUG level.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import io.netty.handler.codec.http2.AbstractHttp2ConnectionHandlerBuilder;
import io.netty.handler.codec.http2.Http2ConnectionDecoder;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;
import io.netty.handler.codec.http2.Http2FrameLogger;
import io.netty.handler.codec.http2.Http2Settings;
import io.netty.handler.logging.LogLevel;

/**
 * CollectorHttp2Handler 构建器
 *
 **/
public final class CollectorHttp2HandlerBuilder
        extends AbstractHttp2ConnectionHandlerBuilder<CollectorHttp2Handler, CollectorHttp2HandlerBuilder> {
    /**
     * One frame logger is shared by every builder instance; each constructor installs it before
     * building.
     */
    private static final Http2FrameLogger LOGGER =
            new Http2FrameLogger(LogLevel.DEBUG, CollectorHttp2Handler.class);

    /**
     * Stays false with the no-argument constructor, so that constructor always yields the plain
     * handler.
     */
    private boolean isHttp2PipelinePlugin;

    /**
     * 构造函数
     *
     */
    public CollectorHttp2HandlerBuilder() {
        frameLogger(LOGGER);
    }

    /**
     * 构造函数
     *
     * @param isHttp2PipelinePlugin 是否为插件模式
     * */
    public CollectorHttp2HandlerBuilder(boolean isHttp2PipelinePlugin) {
        this.isHttp2PipelinePlugin = isHttp2PipelinePlugin;
        frameLogger(LOGGER);
    }

    public CollectorHttp2Handler buildHandler() {
        return super.build();
    }

    @Override
    protected CollectorHttp2Handler build(Http2ConnectionDecoder decoder,
                                          Http2ConnectionEncoder encoder, Http2Settings initialSettings) {
        CollectorHttp2Handler http2Handler = null;
        if (isHttp2PipelinePlugin) {
            http2Handler = new Http2PluginHandler(decoder, encoder, initialSettings);
        } else {
            http2Handler = new CollectorHttp2Handler(decoder, encoder, initialSettings);
        }
        // Registers the new handler as the frame listener, so the same object both manages the
        // connection and receives its decoded frames.
        frameListener(http2Handler);
        return http2Handler;
    }
}
