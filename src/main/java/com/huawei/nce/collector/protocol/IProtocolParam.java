package com.huawei.nce.collector.protocol;

/**
 * 参数顶层接口
 */
public interface IProtocolParam {
}
