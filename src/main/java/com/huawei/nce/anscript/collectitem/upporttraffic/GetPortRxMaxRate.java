/*
 * Stores each uplink port's maximum receive rate from the single-sample collection of
 * EthernetPortMaxEntry.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.huawei.nce.anscript.model.traffic.UpLinkPortTrafficInfo;

/**
 * 获取上行端口速率容量的最大接收速率
 *
 */
public class GetPortRxMaxRate extends EthernetPortMaxEntry {
    /**
     * 获取上行端口速率容量的最大接收速率
     * @param entry 端口速率容量实例
     * @param key 采集端口ID信息
     * @param value 采集到的最大接收速率
     */
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        UpLinkPortTrafficInfo port = (UpLinkPortTrafficInfo) entry;
        Integer rate = Integer.parseInt(value);

        // A value equal to the invalid marker is dropped, so the port's receive rate is left as it
        // was.
        if (isMaxRateValid(rate)) {
            port.setRxMaxRate(rate);
        }
    }
}
