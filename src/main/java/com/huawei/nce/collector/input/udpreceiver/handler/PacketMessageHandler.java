package com.huawei.nce.collector.input.udpreceiver.handler;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.UDPMessageKeyCache;

import telemetry.HuaweiTelemetry;

/**
 * Message数据包处理的接口<p>
 *
 */
public interface PacketMessageHandler {
    /**
     * 对数据包的处理逻辑
     * @param dataByte netty解析得到的数据字节数组
     * @param event Unicollect封装的数据类
     */
    void handleMessage(byte[] dataByte, BasicEvent<HuaweiTelemetry.Telemetry> event);

    /**
     * 获取解析线程池对象方法<p>
     * 默认的连接器
     *
     * @return 返回默认的解析线程池连接器
     */
    DataParserPoolConnector getConnector();

    /**
     * 额外的初始化方法
     * @param udpMessageKeyCache udp数据的分包cache类
     * @param dataParserPoolConnector 解析线程池连接器
     */
    void init(UDPMessageKeyCache udpMessageKeyCache, DataParserPoolConnector dataParserPoolConnector);

    /**
     * 停止过期数据定时器
     */
    void stopExpiredDataTimer();
}
