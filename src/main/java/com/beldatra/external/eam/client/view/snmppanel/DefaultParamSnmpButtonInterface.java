package com.beldatra.external.eam.client.view.snmppanel;

/**
 * 表示支持直接在默认参数栏里输入的接口
 *
 */
public interface DefaultParamSnmpButtonInterface
{
    /**
     * 是否只查询默认的snmp参数
     */
    public boolean isOnlyQueryDefaultSNMP();

}
