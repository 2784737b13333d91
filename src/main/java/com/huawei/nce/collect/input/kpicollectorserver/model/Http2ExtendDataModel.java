/*
 * Carries one HTTP/2 data frame between handlers: the channel context, stream id, payload buffer,
 * end-of-stream flag and the connection's decoder and encoder, so later processing can read the
 * payload and answer on the same stream. Instances are made through builder(), and Lombok supplies
 * getters and setters for every field.
 */
package com.huawei.nce.collect.input.kpicollectorserver.model;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.Http2ConnectionDecoder;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * http2帧数据临时存储模型
 */
@Builder
@Getter
@Setter
public class Http2ExtendDataModel {
    private ChannelHandlerContext channelHandlerContext;

    private int streamId;

    private ByteBuf data;

    private boolean endOfStream;

    private Http2ConnectionDecoder decoder;

    private Http2ConnectionEncoder encoder;

    /**
     * Package-private so outside code goes through the Lombok-generated builder, which passes all
     * six values to this constructor.
     */
    Http2ExtendDataModel(ChannelHandlerContext channelHandlerContext, int streamId, ByteBuf data, boolean endOfStream,
                         Http2ConnectionDecoder decoder, Http2ConnectionEncoder encoder) {
        this.channelHandlerContext = channelHandlerContext;
        this.streamId = streamId;
        this.data = data;
        this.endOfStream = endOfStream;
        this.decoder = decoder;
        this.encoder = encoder;
    }

    /**
     * builder mode
     *
     * @return Http2ExtendDataModelBuilder
     */
    public static Http2ExtendDataModelBuilder builder() {
        return new Http2ExtendDataModelBuilder();
    }
}
