/*
 * Stores each uplink port's maximum send bandwidth usage, using the single-sample flow of
 * EthernetPortMaxEntry.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.huawei.nce.anscript.model.traffic.UpLinkPortTrafficInfo;

/**
 * 获取上行端口速率容量的最大发送带宽利用率
 *
 */
public class GetPortTxMaxBandwidthUsage extends EthernetPortMaxEntry {
    /**
     * 获取上行端口速率容量的最大发送带宽利用率
     * @param entry 端口速率容量实例
     * @param key 采集端口ID信息
     * @param value 采集到的最大发送带宽利用率
     */
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        UpLinkPortTrafficInfo port = (UpLinkPortTrafficInfo) entry;
        // parseInt throws NumberFormatException on non-numeric text; a value equal to the invalid
        // marker leaves the field unchanged.
        Integer bandwidthUsage = Integer.parseInt(value);

        if (isMaxRateValid(bandwidthUsage)) {
            port.setTxMaxBandwidthUsage(bandwidthUsage);
        }
    }
}
