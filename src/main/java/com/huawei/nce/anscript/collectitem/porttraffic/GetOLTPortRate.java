/*
 * Drives OLT port rate collection. run takes a single-port path when the persistence helper
 * carries a port ID, and a whole-device path otherwise. The whole-device path reads device type
 * and version from the task environment and derives a rate unit. It then gathers samples keyed by
 * OID index through calculatePortRate, maps each key to a port ID and hands samples with non-zero
 * traffic to the subclass's setFieldValue. Subclasses choose the Rx or Tx fields and can use
 * isPonPort to leave PON ports alone.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public abstract class GetOLTPortRate extends GetPortRate {
    @SuppressWarnings("unchecked")
    @Override
    public void run(DeviceAgent da,
            NeDataPersistentUtil neUtil,
            ScriptParameter parameter,
            ITaskEnviroment env) {
        // The result list is fetched once, before branching, so both paths update the same set of
        // port records.
        List<Object> result = getResult(neUtil);
        // 有端口ID采用特定端口信息采集场景
        if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
            buildSpecificPortData(neUtil, result, da, env);
        } else {
            // 无特定端口ID采用全盘数据采集场景
            buildAllCollectData(neUtil, result, da, env);
        }
    }

    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> result, DeviceAgent agent,
            ITaskEnviroment env) {
        Device device = (Device) env.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String version = device.getDeviceVersion();
        // getUnit comes from GetPortRate and yields 424 for 5100 V1 devices and 8 for all others.
        int unit = getUnit(deviceType, version);
        Map<String, PortTrafficCollectinfo> map = calculatePortRate(neUtil, agent, unit);
        setCollectRateValue(neUtil, result, env, device, map);
    }

    @Override
    public void setCollectRateValue(NeDataPersistentUtil neUtil, List<Object> result, ITaskEnviroment env, Device device,
            Map<String, PortTrafficCollectinfo> map) {
        String deviceType = device.getDeviceType();
        String version = device.getDeviceVersion();
        for (Map.Entry<String, PortTrafficCollectinfo> entry : map.entrySet()) {
            String fsp = getIndex(entry.getKey(), deviceType, version);
            // Keys that getIndex cannot turn into a port ID are skipped.
            if (StringHelper.isBlank(fsp)) {
                continue;
            }
            PortTrafficInfo item = getEntity(fsp, result, neUtil, env);
            if (item != null) {
                PortTrafficCollectinfo newCollectedValue = entry.getValue();
                BigInteger newCTra = newCollectedValue.getStrTraffic();
                // Missing, zero or negative traffic values are dropped, so a sample of 0 never
                // overwrites a port's stored Rx or Tx value.
                if (newCTra != null && newCTra.longValue() > 0) {
                    setFieldValue(item, newCollectedValue);
                }
            }
        }
    }

    /**
     * 是否为pon端口
     *
     * @param item item
     */
    public boolean isPonPort(PortTrafficInfo item) {
        // Only EPON and GPON count as PON here; every other type gives false.
        return PortType.EPON.equals(item.getPortType()) || (PortType.GPON.equals(item.getPortType()));
    }

    /**
     * 是否是以太网端口
     *
     * @param item item
     */
    public boolean isEthPort(PortTrafficInfo item) {
        // Returns true only for FE or GE port types.
        return PortType.FE.equals(item.getPortType()) || PortType.GE.equals(item.getPortType());
    }//end isEthPort
}
