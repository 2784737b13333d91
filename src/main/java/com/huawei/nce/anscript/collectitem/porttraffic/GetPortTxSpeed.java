package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;

/**
 * TX发送速率 TX质量
 */
public class GetPortTxSpeed extends PortTrafficInfoGetScript {
    @Override
    public void setFieldValue(PortTrafficInfo item, PortTrafficCollectinfo dateRateCalculateVO) {
        item.setTxData(dateRateCalculateVO.getStrTraffic());
        item.setTime(CalculatePortRateUtil.formatDate(dateRateCalculateVO.getCollectTime()));
    }

}
