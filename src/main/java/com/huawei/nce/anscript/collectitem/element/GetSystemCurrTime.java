/*
 * Reads the device system time over SNMP, converts it with DateTimeUtils and stores it on the
 * first NetworkElement in the persistent results. Nothing is written when no element exists or
 * when the walk result is not a LinkedHashMap.
 */
package com.huawei.nce.anscript.collectitem.element;

import com.huawei.nce.anscript.model.entity.NetworkElement;
import com.huawei.nce.anscript.util.DateTimeUtils;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取网元系统时间
 */
public class GetSystemCurrTime extends SnmpScript {

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
                    ITaskEnviroment enviroment) {
        String elementClassName = NetworkElement.class.getName();
        List<Object> elements = neUtil.getResultByKey(elementClassName);
        if (elements == null || elements.isEmpty()) {
            return;
        }
        // Only the first element in the list is updated, even when the persistent results hold
        // several.
        NetworkElement element = (NetworkElement) elements.get(0);
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        Map<String, String> oidInfoMap = walkOidInfo(deviceAgent, device, String.class.getName());
        if (oidInfoMap instanceof LinkedHashMap) {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) oidInfoMap;
            // Every walked row overwrites the element's time, so when the walk returns several
            // rows, the last one in iteration order wins.
            for (Map.Entry<String, String> entry : result.entrySet()) {
                String time = entry.getValue();
                time = DateTimeUtils.convertToDateAndTime(time);
                // 原始数据样例: 2018-4-25,3:11:25 GMT+8:0
                // 需要记录的结果设置为: 2018-4-25 3:11:25
                element.setSystemCurrTime(time);
            }
        }
    }
}
