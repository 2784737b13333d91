/*
 * Serves as the base for the frame scripts: walk rows are indexed by the last dot-separated
 * segment of their OID, and the walk result is passed back as the device returns it.
 */
package com.huawei.nce.anscript.collectitem.frame;

import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Map;

/**
 * 框相关指标采集-子类
 */
public class FrameInfoCollectScript extends CommonConfigCollectScript {

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        String resultOID = key;
        String[] tmp = StringHelper.split(resultOID, "\\.");
        int size = tmp.length;
        return tmp[size - 1];
    }
    // 重写获取指标方法，直接返回walk结果
    @Override
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
            ITaskEnviroment enviroment) {
        // Walks the current oid's value directly through the device agent.
        return deviceAgent.walkOidInfo(oid.getValue());
    }
}
