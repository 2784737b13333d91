package com.huawei.nce.collector.snmp.core;

import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;

import java.util.List;

/**
 * ISnmpPollSvc snmp服务.
 *
 */
public interface ISnmpPollSvc {
    /**
     * 检查设备是否在线
     *
     * @param neParam -
     * @return boolean
     */
    boolean isOnline(SnmpCommonNEParam neParam);

    /**
     * 判断设备是否在线
     *
     * @param neParam CommonNEParam
     * @return boolean
     */
    boolean checkOnline(SnmpCommonNEParam neParam);

    /**
     * 提交checkOnline给线程池处理
     *
     * @param ne - devices's list to process
     */
    void submitOnlineCheck(List<SnmpCommonNEParam> ne);
}
