/*
 * Send-side variant of GetOLTPortRate that writes a collected sample's traffic, speed and
 * formatted collection time into a port's Tx fields.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;

/**
 * 端口发送流量
 */
public class GetOLT32PortSendRate extends GetOLTPortRate {
    @Override
    public void setFieldValue(PortTrafficInfo port, PortTrafficCollectinfo collectInfo) {
        // EPON and GPON ports are skipped, so their send fields keep whatever values they already
        // held.
        if (!isPonPort(port)) {
            port.setTxData(collectInfo.getStrTraffic());
            port.setTxDataSpeed(collectInfo.getSpeed());
            // 更新数据采集时间
            port.setTime(CalculatePortRateUtil.formatDate(collectInfo.getCollectTime()));
        }

    }
}
