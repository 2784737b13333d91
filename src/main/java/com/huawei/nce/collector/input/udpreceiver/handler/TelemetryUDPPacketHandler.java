package com.huawei.nce.collector.input.udpreceiver.handler;

import com.huawei.nce.collector.BasicEvent;

import io.netty.buffer.ByteBuf;

import telemetry.HuaweiTelemetry;

/**
 * Telemetry UDP包的封装的处理的接口
 *
 */
public interface TelemetryUDPPacketHandler {
    /**
     * UDP包中封装的具体UDP包的处理
     * @param dataBuf 包中的实际数据
     * @param encoding 数据的编码
     * @param dataLength 实际数据的长度
     * @param event Unicollect封装的数据类
     */
    void handleUDPPacket(ByteBuf dataBuf, int encoding, int dataLength, BasicEvent<HuaweiTelemetry.Telemetry> event);
}
