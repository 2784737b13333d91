/*
 * Fills a port's receive traffic, receive speed and formatted collection time from a rate sample
 * collected through GetPortRate.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.DateUtil;

/**
 * 端口接收流量
 */
public class GetPortReceiveRate extends GetPortRate {
    @Override
    public void setFieldValue(PortTrafficInfo item, PortTrafficCollectinfo dateRateCalculateVO) {
        item.setRxData(dateRateCalculateVO.getStrTraffic());
        item.setRxDataSpeed(dateRateCalculateVO.getSpeed());
        // 更新数据采集时间
        item.setTime(DateUtil.formatDate(dateRateCalculateVO.getCollectTime()));
    }

    @Override
    public boolean isValidValue(Object value) {
        // A record counts as valid only when its receive traffic is present and its long value is
        // above zero. This matches the check applied before setFieldValue on the full collection
        // path.
        return ((PortTrafficInfo) value).getRxData() != null && ((PortTrafficInfo) value).getRxData().longValue() > 0;
    }
}
