/*
 * Gets rates for the ports already loaded instead of walking the OID, since run always takes the
 * specific-port path whatever port ID neUtil holds. buildSpecificPortData builds a map keyed by
 * port ID for the active ports and hands it to CalculatePortRateUtil.calculatePortRate. Each
 * record whose entry comes back with a rate is then passed to the setFieldValue hook, which does
 * nothing here. isAlwaysCreateNewEntity returns false, so getEntity never adds records for this
 * class or its subclasses.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 端口流量入表脚本公共父类
 *
 */
public class PortTrafficInfoGetScript extends PortTrafficInfoCollectScript {
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment) {
        List<Object> ports = getResult(neUtil);
        buildSpecificPortData(neUtil, ports, deviceAgent, enviroment);
    }

    /**
     * 获取指定端口数据
     *
     * @param neUtil 网元数据持久层工具
     * @param ports 端口数据List
     * @param deviceAgent 设备代理
     * @param enviroment 任务环境
     */
    @Override
    public void buildSpecificPortData(NeDataPersistentUtil neUtil, List<Object> ports,
        DeviceAgent deviceAgent, ITaskEnviroment enviroment) {
        Map<String, PortTrafficCollectinfo> collectInfoMap = new HashMap<>();
        for (Object obj : ports) {
            PortTrafficInfo port = (PortTrafficInfo) obj;
            // Only ports that PortStatus.isPortActive accepts are put in the map. If two records
            // share a port ID, the later one replaces the earlier entry, and both then read that
            // same entry below.
            if (!PortStatus.isPortActive(port.getPortStatus())) {
                continue;
            }
            PortTrafficCollectinfo collectInfo = new PortTrafficCollectinfo();
            collectInfo.setPortId(port.getPortId());
            collectInfo.setPortType(port.getPortType());
            collectInfoMap.put(port.getPortId(), collectInfo);
        }

        String oid = getOid().getValue();
        // The script's OID and the fixed count 8 are passed to calculatePortRate, which fills the
        // rates into the map entries.
        final int oidNum = 8;
        CalculatePortRateUtil.calculatePortRate(deviceAgent, enviroment, oid,
              collectInfoMap, oidNum);

        for (Object obj : ports) {
            PortTrafficInfo port = (PortTrafficInfo) obj;
            // Ports with no map entry, because they are inactive or unknown, and entries still
            // without a rate are skipped and left unchanged.
            PortTrafficCollectinfo trafficInfo = collectInfoMap.get(port.getPortId());
            if (trafficInfo == null || trafficInfo.getRate() == null) {
                continue;
            }
            setFieldValue(port, trafficInfo);
        }
    }

    public void setFieldValue(PortTrafficInfo port, PortTrafficCollectinfo collectInfo) {
    }

    @Override
    public boolean isAlwaysCreateNewEntity() {
        return false;
    }
}
