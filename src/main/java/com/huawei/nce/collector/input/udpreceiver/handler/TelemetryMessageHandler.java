/*
 * Decodes the 4-byte telemetry packet header and dispatches the rest by its flag to the fragment
 * handler or the default handler. init must run before handleMessage, since it creates both
 * sub-handlers and may start the expired-data timer that stopExpiredDataTimer stops. One instance
 * is shared by every channel of a receiver, and handleMessage keeps its per-packet state in
 * locals.
 */
package com.huawei.nce.collector.input.udpreceiver.handler;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.ExpiredDataHandler;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.UDPMessageKeyCache;
import com.huawei.nce.collector.input.udpreceiver.util.UDPConfig;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import telemetry.HuaweiTelemetry;

/**
 * telemetryMessage处理器<p>
 *
 */
public class TelemetryMessageHandler implements PacketMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetryMessageHandler.class);

    private DataParserPoolConnector dataParserPoolConnector;

    private ExpiredDataHandler expiredDataHandler;

    private FragmentationUDPPacketHandler fragmentationUDPPacketHandler;

    private DefaultUDPPacketHandler defaultUDPPacketHandler;

    @Override
    public void handleMessage(byte[] dataByte, BasicEvent<HuaweiTelemetry.Telemetry> event) {
        // A copy is wrapped so the reads below move only this buffer's reader index; at least 4
        // bytes must be readable or readUnsignedShort throws.
        ByteBuf dataBuf = Unpooled.copiedBuffer(dataByte);
        // version + flag + encoding
        int basicInfo = dataBuf.readUnsignedShort();
        // Bits 15-12 are the version, bits 11-4 the flag and bits 3-0 the encoding; for 0x1400
        // that gives version 1, flag 0x40 and encoding 0.
        int version = (basicInfo & 0xf000) >> 12;
        int flag = (basicInfo & 0xff0) >> 4;
        int encoding = basicInfo & 0xf;

        // data length, total udp packet
        int dataLength = dataBuf.readUnsignedShort();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Telemetry udp packet basic info : "
                    + "Version : {} Flag : {} Encoding : {} "
                    + "Data length(including udp header length) is : {}", version, flag, encoding, dataLength);
        }
        // Flag 0x80 packets are dropped. The header length subtracted from dataLength matches the
        // bytes each handler consumes: 4 here plus 12 read by the fragment handler, or 4 plus 8
        // skipped by the default one. So a dataLength of 112 on a default packet leaves 100 body
        // bytes.
        switch (flag) {
            case 0x80:
                break;
            case 0x40:
                // 分段报文头长度为16字节
                fragmentationUDPPacketHandler.handleUDPPacket(dataBuf, encoding, dataLength - 16, event);
                break;
            default:
                // 默认报文头长度为12字节
                defaultUDPPacketHandler.handleUDPPacket(dataBuf, encoding, dataLength - 12, event);
        }
    }

    @Override
    public DataParserPoolConnector getConnector() {
        return dataParserPoolConnector;
    }

    @Override
    public void init(UDPMessageKeyCache udpMessageKeyCache, DataParserPoolConnector dataParserPoolConnector) {
        // Boolean.parseBoolean is true only for "true" in any letter case; a missing value leaves
        // the timer unstarted.
        String needClearExpiredData = UDPConfig.getInstance().getConfigValue("needClearExpiredData");
        if (Boolean.parseBoolean(needClearExpiredData)){
            expiredDataHandler = new ExpiredDataHandler(udpMessageKeyCache);
            expiredDataHandler.start();
        }
        defaultUDPPacketHandler = new DefaultUDPPacketHandler(dataParserPoolConnector);
        fragmentationUDPPacketHandler = new FragmentationUDPPacketHandler(udpMessageKeyCache);
    }

    @Override
    public void stopExpiredDataTimer() {
        if (null != expiredDataHandler){
            expiredDataHandler.stop();
        }
    }


}
