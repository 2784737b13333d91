/*
 * Handles non-fragmented telemetry packets after the 4-byte basic header has been read. It skips
 * the next 8 header bytes and hands protobuf-encoded bodies (encoding 0) to
 * TelemetryUDPProtobufHandler.
 */
package com.huawei.nce.collector.input.udpreceiver.handler;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import io.netty.buffer.ByteBuf;

import telemetry.HuaweiTelemetry;

/**
 * 默认的Telemetry UDP包的处理
 *
 */
public class DefaultUDPPacketHandler implements TelemetryUDPPacketHandler{

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultUDPPacketHandler.class);

    private final TelemetryUDPEncodingHandler encodingHandler;

    public DefaultUDPPacketHandler(DataParserPoolConnector dataParserPoolConnector){
        encodingHandler = new TelemetryUDPProtobufHandler(dataParserPoolConnector);
    }

    @Override
    public void handleUDPPacket(ByteBuf dataBuf, int encoding, int dataLength, BasicEvent<HuaweiTelemetry.Telemetry> event) {
        // skip subscribed domain id and message id
        if (dataBuf.readableBytes() < 8) {
            LOGGER.warn("Telemetry udp packet is too short, readable bytes : {}", dataBuf.readableBytes());
            return;
        }
        dataBuf.skipBytes(8);
        // Encodings 1 to 3 are dropped without a log entry, and any other value is logged as
        // unknown. dataLength is passed on unchanged, already reduced by the 12 header bytes.
        switch (encoding) {
            case 0:
                encodingHandler.handleUDPPacket(dataBuf, dataLength, event);
                break;
            case 1:
            case 2:
            case 3:
                // not supported yet
                break;
            default:
                LOGGER.warn("Unknown encoding type : {}", encoding);
        }
    }
}
