/*
 * Copies a sample's traffic value and formatted collection time into a port's receive fields for
 * PortTrafficInfoGetScript; unlike GetPortReceiveRate, it does not write the receive speed.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;

/**
 * RX接收速率 RX质量
 */
public class GetPortRxSpeed extends PortTrafficInfoGetScript {
    @Override
    public void setFieldValue(PortTrafficInfo item, PortTrafficCollectinfo dateRateCalculateVO) {
        item.setRxData(dateRateCalculateVO.getStrTraffic());
        item.setTime(CalculatePortRateUtil.formatDate(dateRateCalculateVO.getCollectTime()));
    }

}
