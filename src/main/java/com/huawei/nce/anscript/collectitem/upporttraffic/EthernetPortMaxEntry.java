/*
 * Base for scripts that read one maximum value per port. It replaces the inherited two-sample flow
 * with a single getBulk over the prepared OID list and hands each value to the subclass's
 * setFieldValue. Subclasses parse that value as an int and use isMaxRateValid to drop the device's
 * invalid marker.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.List;
import java.util.Map;

/**
 * 以太网口最大速率容量抽象类
 *
 */
public class EthernetPortMaxEntry extends UpLinkPortTrafficInfoCollectScript {
    /**
     * mib返回值无效标识
     */
    private static final int INVALIDVALUE = 2147483647;

    @Override
    public void calcCollectDatas(NeDataPersistentUtil neUtil, List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment, List<String> oidValueList) {

        // 从设备代理获取getBulk采集的到的速率最大值放入map里面
        Map<String, String> maxValueMap = deviceAgent.fetchOidInfoByGetBulk(oidValueList);
        // A null result ends the run with no port touched; unlike the inherited flow there is no
        // 10-second wait and no second sample.
        if (null == maxValueMap) {
            return;
        }

        // 获取设备类型、版本
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();

        // 遍历采集到的速率最大值
        for (Map.Entry<String, String> maxVal : maxValueMap.entrySet()) {
            String maxValue = maxVal.getValue();
            String key = maxVal.getKey();
            String portId = getIndex(key, deviceType, deviceVersion);
            Object  entity;
            // Entries whose OID maps to no port ID, or that carry no value, are skipped before any
            // entity is fetched or created.
            if (portId == null || maxValue == null ) {
                continue;
            }
            // 获取实例类
            entity = getEntity(portId, ports, neUtil, enviroment);

            // 将portID信息和速率最大值信息塞入entity对象里面
            if (entity != null) {
                setFieldValue(entity, portId, maxValue);
            }
        }
    }

    /**
     * 判断速率信息是否有效
     * @param rate 速率信息
     * @return 速率信息是否有效
     */
    public boolean isMaxRateValid(Integer rate) {
        // The Integer is unboxed for the comparison, so only values different from INVALIDVALUE
        // count as valid.
        return INVALIDVALUE != rate;
    }
}
