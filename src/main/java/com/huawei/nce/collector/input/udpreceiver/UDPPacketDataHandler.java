/*
 * Turns each received datagram into a BasicEvent and routes it. The bytes are copied out, counted
 * and tagged with the sender's address and port. They are then passed to the shared
 * PacketMessageHandler, or, when there is none, filtered by the whitelist and queued straight to
 * the parser pool. One instance is created per bound channel.
 */
package com.huawei.nce.collector.input.udpreceiver;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.input.udpreceiver.handler.PacketMessageHandler;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.BusinessMetric;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import telemetry.HuaweiTelemetry;

/**
 * udp数据处理器
 *
 */
public class UDPPacketDataHandler extends SimpleChannelInboundHandler<DatagramPacket> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UDPPacketDataHandler.class);

    private PacketMessageHandler messageHandler;

    private DataParserPoolConnector dataParserPoolConnector;

    /**
     * Leaves both fields null, so packets are counted and whitelist-checked but never queued.
     */
    public UDPPacketDataHandler() {
    }

    public UDPPacketDataHandler(PacketMessageHandler messageHandler, DataParserPoolConnector dataParserPoolConnector){
        this.messageHandler = messageHandler;
        this.dataParserPoolConnector = dataParserPoolConnector;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket) {
        LOGGER.debug("udp data read start....");
        // 接收包个数统计
        TrafficStatic.getInstance().addRecivePackage();

        // SimpleChannelInboundHandler releases the packet once channelRead0 returns, so the bytes
        // must be copied into an array that the event can keep.
        ByteBuf byteBuf = datagramPacket.content();
        // 要传入ByteBuf，接收一个字节数组
        byte[] packetData = new byte[byteBuf.readableBytes()];
        // 接收的字节数据
        byteBuf.readBytes(packetData);
        // One-byte datagrams are dropped after the TrafficStatic count but before the
        // BusinessMetric counts; an empty datagram is not caught here.
        if (packetData.length == 1){
            LOGGER.warn("packetData.length == 1, {}", packetData[0]);
            return;
        }

        // 获取发送端的ip地址
        InetAddress address = ((InetSocketAddress) datagramPacket.sender()).getAddress();
        // 发送端的UDP端口
        int port = ((InetSocketAddress) datagramPacket.sender()).getPort();

        // 添加接收到的包的个数到BusinessMetric中
        BusinessMetric.addIntervalPackageCount();
        // 添加接收到的数据的大小到BusinessMetric中
        BusinessMetric.addIntervalThroughput(packetData.length);

        BasicEvent<HuaweiTelemetry.Telemetry> event = new BasicEvent<>();
        event.setTransportProtocol(BasicEvent.ProtocolEnum.UDP);
        event.setBody(packetData);
        event.setDataSize(packetData.length);
        event.setSourceIP(address.getHostAddress());
        event.setPort(port);

        GeneralWhiteListManager generalWhiteListManager = GeneralWhiteListManager.getInstance();
        // A null whitelist manager drops the packet silently, after it has already been counted.
        if (null == generalWhiteListManager) {
            return;
        }

        // 处理业务逻辑
        if (messageHandler != null) {
            // With a handler, whitelist filtering and queueing happen inside it. On the other path
            // the whitelist gets an empty NE id, since nothing has been decoded.
            messageHandler.handleMessage(packetData, event);
        } else {

            // 进行白名单过滤
            if (!generalWhiteListManager.checkAndFillNeInfo(event, "")) {
                return;
            }

            if (dataParserPoolConnector != null) {
                // 解析任务处理入口
                dataParserPoolConnector.addParseTask(event);
            }
        }
    }
}
