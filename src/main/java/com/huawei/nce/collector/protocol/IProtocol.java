package com.huawei.nce.collector.protocol;

import com.huawei.nce.collector.device.enumdef.ProtocolType;
import com.huawei.nce.collector.exception.CommException;

/**
 * One connection through a single protocol type; both connect and disconnect report failure as
 * CommException.
 */
public interface IProtocol {
    /**
     * 建立连接.
     * @throws CommException 通信异常
     */
    void connect() throws CommException;

    /**
     * 关闭连接.
     * @throws CommException 通信异常
     */
    void disconnect() throws CommException;

    /**
     * 获取协议类型
     * @return 协议类型
     */
    ProtocolType getProtocolType();

    /**
     * 获取具体协议参数
     * @return 协议参数
     */
    IProtocolParam getProtocolParam();
}
