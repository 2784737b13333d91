/*
 * Swaps the inherited receive-rate calculation for the base class's UA5000 IPMA variant. It passes
 * the persistence helper, device agent and unit through unchanged and returns that variant's map.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Map;

/**
 * UA5000 IPMA版本业务端口接收速率采集
 */
public class EthPortRxDataSpeed4UA5000IPMA extends GetPortReceiveRate {

    @Override
    public Map<String, PortTrafficCollectinfo> calculatePortRate(NeDataPersistentUtil neUtil,
        DeviceAgent deviceAgent, int unit) {
        return super.getDatarateCalculateVo4UA5000IPMA(neUtil, deviceAgent, unit);
    }
}
