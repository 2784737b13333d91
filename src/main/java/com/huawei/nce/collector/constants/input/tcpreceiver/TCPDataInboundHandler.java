package com.huawei.nce.collector.constants.input.tcpreceiver;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import telemetry.HuaweiTelemetry;

/**
 * 监听TCP数据包的inbound handler
 *
 */
public class TCPDataInboundHandler extends ChannelInboundHandlerAdapter {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TCPDataInboundHandler.class);

    /**
     * May be null; channelRead checks it before adding a task.
     */
    private final DataParserPoolConnector dataParserPoolConnector;

    /**
     * Communicate object for comm with DataParser
     *
     * @param dataParserPoolConnector The data parse thread pool connector.
     */
    public TCPDataInboundHandler(DataParserPoolConnector dataParserPoolConnector) {
        this.dataParserPoolConnector = dataParserPoolConnector;
    }

    /**
     * The method that is called to notify a handler event has received
     *
     * @param ctx The channel handler context
     * @param msg The received message
     * @throws Exception any exception
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // add reciver package cout
        TrafficStatic.getInstance().addRecivePackage();
        // The remote address is cast to InetSocketAddress, which holds for the TCP socket channels
        // TCPReceiver puts this handler on.
        InetSocketAddress socketAddress = (InetSocketAddress) ctx.channel().remoteAddress();
        String ip = socketAddress.getAddress().getHostAddress();
        ByteBuf byteBuf = (ByteBuf) msg;

        // copy the byte buffer into  a byte arrary
        byte[] packetData = new byte[byteBuf.readableBytes()];
        // msg is one frame payload from TCPLongConnectionDecoder; readBytes moves the reader index
        // to its end.
        try {
            byteBuf.readBytes(packetData);
        } finally {
            byteBuf.release();
        }
        BasicEvent<HuaweiTelemetry.Telemetry> event = new BasicEvent<>();
        event.setTransportProtocol(BasicEvent.ProtocolEnum.TCP);
        event.setSourceIP(ip);

        // parser proto Telemetry
        HuaweiTelemetry.Telemetry telemetryData;
        try {
            // A frame that fails to parse is dropped with only a log entry; the connection stays
            // open and nothing is queued.
            telemetryData = HuaweiTelemetry.Telemetry.parseFrom(packetData);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error("Parse telemetry proto data error, error message : {}", e);
            return;
        }
        if (telemetryData != null) {
            event.setDeserializedDataObject(telemetryData);
            event.setTimestamp(telemetryData.getMsgTimestamp());
            event.setPeriod(telemetryData.getCurrentPeriod());
            event.setSubscriptionUuid(telemetryData.getSubscriptionIdStr());

            String phyNeId = telemetryData.getNeId();
            // When the white list check returns false, the event is dropped before any parse task
            // is added. The source IP, timestamp, period and subscription id are set before this
            // call.
            if (!GeneralWhiteListManager.getInstance().checkAndFillNeInfo(event, phyNeId)) {
                return;
            }
        }

        // add parse task
        if (dataParserPoolConnector != null) {
            // With a null connector the event is discarded and only a warning is logged.
            dataParserPoolConnector.addParseTask(event);
        } else {
            LOGGER.warn("The parse result is null.");
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        LOGGER.debug("ChannelHandlerContext is completed.");
    }

    /**
     * The method that is called to notify a handler event is thrown
     *
     * @param ctx The channel handler context
     * @param cause The exception
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        LOGGER.error("ChannelHandlerContext catch exception cause={}.", cause.getMessage());
        // Any exception raised in the pipeline closes this connection, so the peer has to
        // reconnect.
        ctx.close();
    }

    /**
     * The method that is called to notify a handler event has active
     *
     * @param ctx the context which can interact channel
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        LOGGER.info("ChannelHandlerContext  actived...");
    }

    /**
     * The method that is called to notify a handler event has inactived
     *
     * @param ctx the context which can interact channel
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        LOGGER.info("ChannelHandlerContext  inactived...");
    }
}
