/*
 * Fills a port's receive counter and receive speed from one collected sample, and stamps the port
 * with the sample's collect time as formatted by CalculatePortRateUtil.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;

public class GetMXU32PortReceiveRate extends GetMXU32PortRate {

    @Override
    public void setFieldValue(PortTrafficInfo port, PortTrafficCollectinfo collectInfo) {
        port.setRxData(collectInfo.getStrTraffic());
        port.setRxDataSpeed(collectInfo.getSpeed());
        port.setTime(CalculatePortRateUtil.formatDate(collectInfo.getCollectTime()));
    }
}
