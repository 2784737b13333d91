/*
 * Decodes one received telemetry payload from protobuf bytes and wraps it in a generic event
 * carrying the source address, period, gRPC transport and subscription id. It checks the message's
 * getNeId value against the subscription whitelist and hands accepted events to the connector's
 * batch parser. A decode failure, a whitelist rejection or a missing connector each ends the task
 * without forwarding anything. Timing logs bracket the work only when the event-lifecycle switch
 * is on.
 */
package com.huawei.nce.collector.constants.input.grpcreceiver.preprocess;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.ConnectorProxy;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import telemetry.HuaweiTelemetry;

public class TelemetryPreParseTask {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetryPreParseTask.class);
    private final String sourceIP;
    /**
     * The payload and request fields stay mutable through setters; preProcess reads the payload
     * once, at call time.
     */
    private long reqId;
    private ByteString telemetryMessage;
    private String errorMessage;

    public void preProcess() {
        LOGGER.debug("Start parse process...");
        // nanoTime start mark, used for the cost logged at the end. For example, a start of 1000
        // and an end of 251000 logs a cost of 250000 ns.
        long startParseTime = System.nanoTime();
        if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
            LOGGER.info("TelemetryPreParseTask.preProcess start: {}",startParseTime);
        }

        // Stays null when the bytes do not form a valid message, which sends control to the
        // warning branch below.
        HuaweiTelemetry.Telemetry telemetryData = null;
        try {
            telemetryData = HuaweiTelemetry.Telemetry.parseFrom(telemetryMessage);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error("Parse telemetry data error, error message : {}", e);
        }

        if (telemetryData != null) {
           BasicEvent<HuaweiTelemetry.Telemetry> telemetryEvent = new BasicEvent<>();
           // 存入通用的事件头中
           telemetryEvent.setDeserializedDataObject(telemetryData);
           telemetryEvent.setSourceIP(sourceIP);
           telemetryEvent.setPeriod(telemetryData.getCurrentPeriod());
           telemetryEvent.setTransportProtocol(BasicEvent.ProtocolEnum.GRPC);
           telemetryEvent.setSubscriptionUuid(telemetryData.getSubscriptionIdStr());

            String phyNeId = telemetryData.getNeId();
            // 查找订阅白名单
            boolean checkResult = GeneralWhiteListManager.getInstance().checkAndFillNeInfo(telemetryEvent, phyNeId);

            // 检查失败，丢弃报文
            if (!checkResult) {
                return;
            }

            // 将数据发给批量解析
            if(ConnectorProxy.getInstance().getConnector() != null) {

                //日志埋点 解析结束
                if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
                    long endParseTime = System.nanoTime();
                    long parseCost = endParseTime - startParseTime;
                    LOGGER.info("TelemetryPreParseTask.preProcess end : {};cost : {}",endParseTime,parseCost);
                }

                ConnectorProxy.getInstance().getConnector().addParseTask(telemetryEvent);
                LOGGER.debug("Add telemetry data to parse task");
            }
        } else {
            LOGGER.warn("The parse result is null.");
        }
    }

    /**
     * reqId and errorMessage are only stored and exposed through accessors; preProcess uses just
     * the payload and the source address.
     */
    public TelemetryPreParseTask(final long reqId, final ByteString telemetryMessage,
                                 final String errorMessage , final String sourceIP) {
        this.reqId = reqId;
        this.telemetryMessage = telemetryMessage;
        this.errorMessage = errorMessage;
        this.sourceIP = sourceIP;
    }

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public ByteString getTelemetryMessage() {
        return telemetryMessage;
    }

    public void setTelemetryMessage(ByteString telemetryMessage) {
        this.telemetryMessage = telemetryMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
