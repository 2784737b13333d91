package com.huawei.nce.collector.snmp.core;

/**
 * SNMP请求响应监听器.
 *
 */
public interface ISnmpListener {
    /**
     * 异步操作监听响应接口.
     *
     * @param response 响应
     */
    void onResponse(ISnmpResponse response);
}
