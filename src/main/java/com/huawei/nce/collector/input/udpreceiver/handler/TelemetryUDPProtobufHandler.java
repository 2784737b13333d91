/*
 * Decodes the protobuf body of a non-fragmented telemetry packet into HuaweiTelemetry.Telemetry
 * and copies its timestamp, subscription id and NE id onto the event. The event is then queued to
 * the parser pool if the whitelist check passes.
 */
package com.huawei.nce.collector.input.udpreceiver.handler;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import io.netty.buffer.ByteBuf;

import telemetry.HuaweiTelemetry;

/**
 * 处理Telemetry UDP报文ProtoBuffer编码数据的处理类
 *
 */
public class TelemetryUDPProtobufHandler implements TelemetryUDPEncodingHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetryUDPProtobufHandler.class);


    private final DataParserPoolConnector dataParserPoolConnector;


    public TelemetryUDPProtobufHandler(DataParserPoolConnector dataParserPoolConnector){
        this.dataParserPoolConnector = dataParserPoolConnector;
    }

    @Override
    public void handleUDPPacket(ByteBuf dataBuf, int dataLength, BasicEvent<HuaweiTelemetry.Telemetry> event) {
        // dataLength must lie between 0 and the readable bytes, so a packet whose header claims
        // more than arrived is dropped. Bytes past dataLength are ignored: with 104 readable and
        // dataLength 100, the last 4 stay unread.
        if (dataLength < 0 || dataLength > dataBuf.readableBytes()) {
            LOGGER.warn("Invalid telemetry data length : {}, readable bytes : {}", dataLength,
                    dataBuf.readableBytes());
            return;
        }
        byte[] telemetryData = new byte[dataLength];
        dataBuf.readBytes(telemetryData, 0 , dataLength);
        HuaweiTelemetry.Telemetry telemetry = null;
        String phyNeId = "";
        // Counted before parsing, so packets that fail to decode are included.
        TrafficStatic.getInstance().addUdpPreparsePackages();

        try {
            telemetry = HuaweiTelemetry.Telemetry.parseFrom(telemetryData);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error("Parse telemetry proto data error, error message : {}", e);
        }

        // On a parse failure the event still reaches the whitelist check, with an empty NE id and
        // no decoded object set.
        if (telemetry != null){
            event.setDeserializedDataObject(telemetry);
            event.setTimestamp(telemetry.getMsgTimestamp());
            event.setSubscriptionUuid(telemetry.getSubscriptionIdStr());
            phyNeId = telemetry.getNeId();
        }

        // 进行白名单过滤
        if (!GeneralWhiteListManager.getInstance().checkAndFillNeInfo(event, phyNeId)) {
            return;
        }

        // With a null connector, a whitelisted event is not queued anywhere.
        if (dataParserPoolConnector != null) {
            dataParserPoolConnector.addParseTask(event);
            LOGGER.debug("udp data read end, add telemetry data to parse task");
        }
    }
}
