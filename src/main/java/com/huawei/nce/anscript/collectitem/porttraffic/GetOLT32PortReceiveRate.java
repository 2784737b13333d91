/*
 * Receive-side variant of GetOLTPortRate that writes a collected sample's traffic, speed and
 * formatted collection time into a port's Rx fields.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;

/**
 * 端口接收流量
 */
public class GetOLT32PortReceiveRate extends GetOLTPortRate {
    @Override
    public void setFieldValue(PortTrafficInfo port, PortTrafficCollectinfo collectInfo) {
        // EPON and GPON ports are skipped, so their receive fields keep whatever values they
        // already held.
        if (!isPonPort(port)) {
            port.setRxData(collectInfo.getStrTraffic());
            port.setRxDataSpeed(collectInfo.getSpeed());
            // 更新数据采集时间
            port.setTime(CalculatePortRateUtil.formatDate(collectInfo.getCollectTime()));
        }

    }
}
