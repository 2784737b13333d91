/*
 * Collects port traffic rates from the 32-bit counters unless the task environment records that
 * 64-bit counters are in use. A TRAFFIC64_FLAG of "true" skips the run; null or any other value
 * proceeds. The run targets the requested port ids when the persistence helper has any, and
 * otherwise all ports.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.List;

public abstract class GetMXU32PortRate extends GetPortRate {
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
        ScriptParameter parameter, ITaskEnviroment enviroment) {
        String trafficFlag = (String) enviroment.getResource(ResourceKey.TRAFFIC64_FLAG);
        
        // if trafficFlag is true, not collect traffic data
        if ("true".equals(trafficFlag)) {
            return;
        }
        
        List<Object> ports = getResult(neUtil);

        if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
            buildSpecificPortData(neUtil, ports, deviceAgent, enviroment);
        } else {
            buildAllCollectData(neUtil, ports, deviceAgent, enviroment);
        }
    }
}
