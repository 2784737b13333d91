/*
 * Fetches port status with a GetNext on the configured OID instead of the walk that the parent
 * class performs.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Map;

/**
 * UA5000通过GetNext方式获取端口状态
 *
 */
public class UA5000GetPortStatus extends GetPortStatus {
    @Override
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
        ITaskEnviroment enviroment) {
        // The result map comes directly from DeviceAgent.getOidInfoByNext; neUtil and enviroment
        // are not used.
        String strOid = getOid().getValue();
        return deviceAgent.getOidInfoByNext(strOid);
    }
}
