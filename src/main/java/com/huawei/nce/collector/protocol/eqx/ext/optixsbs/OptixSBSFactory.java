/*
 * Supplies OptixSBSProtocol instances; the protocol constructor throws CommException when the
 * parameter object is not an OptixSBSParam or fails verify.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.protocol.IProtocol;
import com.huawei.nce.collector.protocol.IProtocolFactory;
import com.huawei.nce.collector.protocol.IProtocolParam;

/**
 * 创建SBS协议对象。
 * 
 */
public class OptixSBSFactory implements IProtocolFactory
{
    @Override
    public IProtocol createProtocol(IProtocolParam param)
        throws CommException
    {
        return new OptixSBSProtocol(param);
    }
}
