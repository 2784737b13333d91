/*
 * A Netty HTTP/2 handler that is also its own frame listener. onDataRead copies each DATA frame
 * into an array, and handlePacket parses it as a protobuf packet. For packets with records it asks
 * for calibration, then builds flow metadata from the peer address and the current interceptor and
 * hands both to the parse controller. sendResponse closes a stream with a bare 200 HEADERS frame,
 * reached from a DATA or a HEADERS frame flagged end of stream. Other frame kinds are ignored,
 * except stream resets, which are logged, and a connection exception closes the channel.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.nce.collect.input.kpicollectorserver.calibration.CalibrationHandler;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.NormalDataInterceptor;
import com.huawei.nce.collect.input.kpicollectorserver.model.CommonConstant;
import com.huawei.nce.collect.input.kpicollectorserver.protoparse.ParseController;
import com.huawei.nce.collect.input.kpicollectorserver.utils.IEventHandlerProxy;
import com.huawei.nce.collector.NeFlowInfo;
import com.huawei.nce.collector.proto.WlanDevProto;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http2.DefaultHttp2Headers;
import io.netty.handler.codec.http2.Http2ConnectionDecoder;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;
import io.netty.handler.codec.http2.Http2ConnectionHandler;
import io.netty.handler.codec.http2.Http2Flags;
import io.netty.handler.codec.http2.Http2FrameListener;
import io.netty.handler.codec.http2.Http2Headers;
import io.netty.handler.codec.http2.Http2Settings;

import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP/2 connection handler of the KPI collector server: every DATA frame a device pushes holds one
 * WlanDevProto.PacketMessage, which is answered with calibration data where there is some and
 * queued for parsing; a stream the device ends is answered with status 200.
 */
public class CollectorHttp2Handler extends Http2ConnectionHandler implements Http2FrameListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectorHttp2Handler.class);

    /**
     * One calibration handler per instance of this handler, created with it and used for every
     * packet it receives.
     */
    private final CalibrationHandler calibrationHandler = new CalibrationHandler();

    public CollectorHttp2Handler(Http2ConnectionDecoder decoder, Http2ConnectionEncoder encoder,
        Http2Settings initialSettings) {
        super(decoder, encoder, initialSettings);
    }

    @Override
    public int onDataRead(ChannelHandlerContext ctx, int streamId, ByteBuf data, int padding, boolean endOfStream) {
        // Payload plus padding is counted before the bytes are read; returning it tells Netty that
        // all of them are consumed, so the flow-control window is refilled. Example: 100 payload
        // bytes with 8 bytes of padding return 108.
        int processed = data.readableBytes() + padding;
        // The payload is copied out because the ByteBuf belongs to Netty and is only usable during
        // this callback; readBytes moves the reader index past it.
        byte[] receiveData = new byte[data.readableBytes()];
        data.readBytes(receiveData);
        // An empty DATA frame, such as one that only carries END_STREAM, is not parsed.
        if (receiveData.length > 0) {
            handlePacket(ctx, streamId, receiveData);
        }
        // The 200 is written only after handlePacket has returned for this frame's payload.
        if (endOfStream) {
            sendResponse(ctx, streamId);
        }
        return processed;
    }

    private void handlePacket(ChannelHandlerContext ctx, int streamId, byte[] receiveData) {
        WlanDevProto.PacketMessage packetMessage;
        try {
            // Each frame must hold one complete message: frames are not buffered, so a message
            // split over several DATA frames fails here and its pieces are dropped.
            packetMessage = WlanDevProto.PacketMessage.parseFrom(receiveData);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error("http2 data is not a packet message, {} bytes dropped", receiveData.length);
            return;
        }
        // Only packets that carry records trigger calibration; the encoder and stream id are
        // passed, so any reply goes back on the device's stream.
        if (packetMessage.getRecordCount() > 0) {
            calibrationHandler.handleCalibrationRequest(packetMessage.getHeader().getDeviceId(), packetMessage, ctx,
                encoder(), streamId);
        }
        NeFlowInfo neFlowInfo = new NeFlowInfo();
        // The remote address is cast to InetSocketAddress, which a TCP channel returns; its
        // textual IP is recorded as the sender.
        neFlowInfo.setIp(((InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress());
        neFlowInfo.setProtocol(CommonConstant.PROTOCOL);
        // Size is the raw payload length of this frame in bytes, not that of the parsed message.
        neFlowInfo.setPackageSize(receiveData.length);
        // Time of receipt in epoch milliseconds, stored as a string.
        neFlowInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // The interceptor can be absent; agent and task ids then stay unset in the flow info.
        NormalDataInterceptor interceptor = IEventHandlerProxy.getInstance().getInterceptor();
        if (interceptor != null) {
            neFlowInfo.setAgentId(interceptor.getAgentId());
            neFlowInfo.setTaskId(interceptor.getTaskId());
        }
        // The decoded message and its flow info are handed over together; the stream's 200 does
        // not wait for or depend on this parsing.
        ParseController.getInstance().launchParseTask(packetMessage, neFlowInfo);
    }

    private void sendResponse(ChannelHandlerContext ctx, int streamId) {
        Http2Headers headers = new DefaultHttp2Headers().status(HttpResponseStatus.OK.codeAsText());
        // HEADERS only, with padding 0 and endStream true, so the response has no body and closes
        // the stream.
        encoder().writeHeaders(ctx, streamId, headers, 0, true, ctx.newPromise());
        // writeHeaders only queues the frame; the flush pushes it to the socket.
        ctx.flush();
    }

    @Override
    public void onHeadersRead(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int padding,
        boolean endOfStream) {
        // A request that ends with its HEADERS frame, having no body, still gets the 200, since
        // onDataRead is never called for it.
        if (endOfStream) {
            sendResponse(ctx, streamId);
        }
    }

    @Override
    public void onHeadersRead(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int streamDependency,
        short weight, boolean exclusive, int padding, boolean endOfStream) {
        // Priority fields are ignored, and the frame is handled like the short form.
        onHeadersRead(ctx, streamId, headers, padding, endOfStream);
    }

    /**
     * Left empty: nothing in this handler reacts to priority, settings, ping, push promise,
     * goaway, window update or unknown frames.
     */
    @Override
    public void onPriorityRead(ChannelHandlerContext ctx, int streamId, int streamDependency, short weight,
        boolean exclusive) {
    }

    @Override
    public void onRstStreamRead(ChannelHandlerContext ctx, int streamId, long errorCode) {
        // A reset ends only that stream; it is logged at debug level and needs no response.
        LOGGER.debug("stream {} reset by peer, error code {}", streamId, errorCode);
    }

    @Override
    public void onSettingsAckRead(ChannelHandlerContext ctx) {
    }

    @Override
    public void onSettingsRead(ChannelHandlerContext ctx, Http2Settings settings) {
    }

    @Override
    public void onPingRead(ChannelHandlerContext ctx, long data) {
    }

    @Override
    public void onPingAckRead(ChannelHandlerContext ctx, long data) {
    }

    @Override
    public void onPushPromiseRead(ChannelHandlerContext ctx, int streamId, int promisedStreamId,
        Http2Headers headers, int padding) {
    }

    @Override
    public void onGoAwayRead(ChannelHandlerContext ctx, int lastStreamId, long errorCode, ByteBuf debugData) {
    }

    @Override
    public void onWindowUpdateRead(ChannelHandlerContext ctx, int streamId, int windowSizeIncrement) {
    }

    @Override
    public void onUnknownFrame(ChannelHandlerContext ctx, byte frameType, int streamId, Http2Flags flags,
        ByteBuf payload) {
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        LOGGER.error("http2 connection error", cause);
        // The base class handles the error under HTTP/2 rules, which can mean sending GOAWAY or
        // RST_STREAM, before the channel is closed.
        super.exceptionCaught(ctx, cause);
        // The channel is closed for any error, stream-level ones included, which also ends every
        // other stream on this connection.
        ctx.close();
    }
}
