package com.huawei.nce.collector.input.udpreceiver.handler;

import com.huawei.nce.collector.BasicEvent;

import io.netty.buffer.ByteBuf;

import telemetry.HuaweiTelemetry;

/**
 * Telemetry UDP封装的编码处理接口
 *
 */
public interface TelemetryUDPEncodingHandler {
    /**
     * UDP包中封装的具体UDP包的处理
     * @param dataBuf 包中的实际数据
     * @param dataLength 实际数据的长度
     * @param event Unicollect封装的数据类
     */
    void handleUDPPacket(ByteBuf dataBuf, int dataLength, BasicEvent<HuaweiTelemetry.Telemetry> event);
}
