/*
 * Fills a port's send traffic, send speed and formatted collection time from a rate sample
 * collected through GetPortRate.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;

public class GetPortSendRate extends GetPortRate {
    @Override
    public void setFieldValue(PortTrafficInfo item, PortTrafficCollectinfo dateRateCalculateVO) {
        item.setTxData(dateRateCalculateVO.getStrTraffic());
        item.setTxDataSpeed(dateRateCalculateVO.getSpeed());
        // 更新数据采集时间
        item.setTime(CalculatePortRateUtil.formatDate(dateRateCalculateVO.getCollectTime()));
    }

    @Override
    public boolean isValidValue(Object value) {
        // A record counts as valid only when its send traffic is present and its long value is
        // above zero. This matches the check applied before setFieldValue on the full collection
        // path.
        return ((PortTrafficInfo) value).getTxData() != null && ((PortTrafficInfo) value).getTxData().longValue() > 0;
    }

}
