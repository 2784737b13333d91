package com.huawei.nce.collector.protocol;

import com.huawei.nce.collector.exception.CommException;

/**
 * 协议工厂.
 * @see: 无
 *
 */
public interface IProtocolFactory {
    /**
     * 创建协议.
     * @param param 协议参数.
     * @return 协议
     * @throws CommException 通信异常.
     */
    IProtocol createProtocol(IProtocolParam param) throws CommException;
}
