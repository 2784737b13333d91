/*
 * Collector handler variant that does not process DATA frames itself but passes each payload to
 * registered observers. Every read copies the payload twice: into a byte array and into a separate
 * unpooled ByteBuf. The ByteBuf copy, the channel context, stream id, end-of-stream flag and
 * connection encoder go into a map that every observer receives. Observers are called
 * synchronously, in registration order, on the thread that reads the frame.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.huawei.nce.collect.input.kpicollectorserver.model.Http2ExtendDataModel;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.DataReceiverObservable;
import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.Http2ConnectionDecoder;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;
import io.netty.handler.codec.http2.Http2Settings;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重写方法 扩展新能力
 *
 */
public class Http2PluginHandler extends CollectorHttp2Handler implements DataReceiverObservable {
    /**
     * Initial capacity only; the list grows when more observers register.
     */
    private static final int OBSERVER_SIZE = 1;

    /**
     * A plain ArrayList with no locking; it allows duplicates, and remove drops the first equal
     * entry.
     */
    private final List<DataReceiverObserver> httpDataReceiverObservers = new ArrayList<>(OBSERVER_SIZE);

    private final Http2ConnectionEncoder connectionEncoder;

    /**
     * 构造函数
     *
     * */
    public Http2PluginHandler(Http2ConnectionDecoder decoder, Http2ConnectionEncoder encoder,
                              Http2Settings initialSettings) {
        super(decoder, encoder, initialSettings);
        // Kept so that observers can get the encoder through the extended data map.
        this.connectionEncoder = encoder;
    }

    @Override
    public int onDataRead(ChannelHandlerContext ctx, int streamId, ByteBuf data, int padding,
                          boolean endOfStream) {
        int size = data.readableBytes();
        // Returning payload plus padding marks the whole frame as processed for flow control; 100
        // data bytes with 8 padding bytes return 108.
        int processed = size + padding;

        // Assumes a socket channel whose remote address is an InetSocketAddress.
        InetSocketAddress inSocket = (InetSocketAddress) ctx.channel().remoteAddress();
        String ip = inSocket.getAddress().getHostAddress();
        int port = inSocket.getPort();
        byte[] receiveData = new byte[size];
        // 给chanel支持插件释放data
        ByteBuf copyData = Unpooled.copiedBuffer(data);
        // The copy above leaves data's reader index unchanged, so this read still gets the full
        // payload; if the order were reversed, the copy would be empty.
        data.readBytes(receiveData);
        // Observers run inside this call, so a slow observer delays further reads on this channel.
        notifyObserver(ip, port, receiveData, Http2ExtendDataModel.builder()
            .channelHandlerContext(ctx)
            .streamId(streamId)
            .data(copyData)
            .endOfStream(endOfStream)
            .encoder(connectionEncoder)
            .build());
        return processed;
    }

    @Override
    public void addObserver(DataReceiverObserver dataReceiverObserver) {
        httpDataReceiverObservers.add(dataReceiverObserver);
    }

    @Override
    public void removeObserver(DataReceiverObserver dataReceiverObserver) {
        httpDataReceiverObservers.remove(dataReceiverObserver);
    }

    @Override
    public void notifyObserver(String ip, int port, byte[] data, Object otherData) {
        Map<String, Object> extendData = new HashMap<>();
        // Observers get the protocol name as a string tag.
        extendData.put("protocol", EnumProtocol.HTTP2.name());
        // otherData has to be an Http2ExtendDataModel, or the cast throws ClassCastException.
        Http2ExtendDataModel http2ExtendDataModel = (Http2ExtendDataModel) otherData;
        extendData.put("data", http2ExtendDataModel.getData());
        extendData.put("channelHandlerContext", http2ExtendDataModel.getChannelHandlerContext());
        extendData.put("streamId", http2ExtendDataModel.getStreamId());
        extendData.put("endOfStream", http2ExtendDataModel.isEndOfStream());
        extendData.put("connectionEncoder", http2ExtendDataModel.getEncoder());
        // Every observer receives the same array and map, so a change made by one observer is seen
        // by the ones after it.
        httpDataReceiverObservers.forEach(dataReceiverObserver ->
                dataReceiverObserver.receiveData(ip, port, data, extendData));
    }
}
