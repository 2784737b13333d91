package com.huawei.nce.collector.snmp.core;

import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;

/**
 * ISnmpSvc SNMP操作服务接口.
 *
 */
public interface ISnmpSvc {
    /**
     * SNMP GET操作
     *
     * @param ne   ne
     * @param item params, each param must have oid string
     * @return response
     */
    ISnmpResult doGet(SnmpCommonNEParam ne, SnmpCommonItemParam item);

    /**
     * SNMP GETNEXT操作
     *
     * @param ne   ne
     * @param item item
     * @return result result
     */
    ISnmpResult doGetNext(SnmpCommonNEParam ne, SnmpCommonItemParam item);

    /**
     * SNMP GET TABLE操作
     *
     * @param ne       ne
     * @param item     item
     * @return response response
     */
    ISnmpResult doGetTable(SnmpCommonNEParam ne, SnmpCommonItemParam item);

    /**
     * SNMP SET操作
     *
     * @param ne       ne
     * @param item     item
     * @return response response
     */
    ISnmpResult doSet(SnmpCommonNEParam ne, SnmpCommonItemParam item);

    /**
     * 获取设备在线时间
     *
     * @param ip ip
     * @return 最近在线时间
     */
    long lastOnlineTime(String ip);
}
