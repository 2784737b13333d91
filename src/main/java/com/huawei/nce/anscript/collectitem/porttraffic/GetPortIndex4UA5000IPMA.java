/*
 * Fills in the ifIndex of port records by walking the configured OID on the device. For each
 * walked entry, getIndex turns the key into a port ID and the value is mapped to a port type.
 * PortIndexEngine then derives an ifIndex from that port ID, the port type, the device type and
 * the version. The ifIndex is stored on the matching record, where
 * getDatarateCalculateVo4UA5000IPMA in GetPortRate later reads it to build per-port query OIDs.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.PortTypeUtil;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class GetPortIndex4UA5000IPMA extends PortTrafficInfoCollectScript {
    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> result, DeviceAgent agent,
            ITaskEnviroment env) {
        Device device = (Device) env.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String version = device.getDeviceVersion();

        Map<String, String> map = walkOidInfo(agent, device, BigInteger.class.getName());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String fsp = getIndex(entry.getKey(), deviceType, version);
            // Only a null port ID skips the entry here.
            if (fsp == null) {
                continue;
            }
            String value = getValue(entry.getValue(), deviceType, version);
            PortType portType = PortTypeUtil.getPortType(value);
            String ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, portType, deviceType, version);
            PortTrafficInfo item = getEntity(fsp, result, neUtil, env);
            // When no record matches or the derived ifIndex is blank, the record keeps any ifIndex
            // it already had.
            if (item != null && StringHelper.isNotBlank(ifIndex)) {
                item.setIfIndex(ifIndex);
            }
        }

    }

    @Override
    public String getIndex(String key, String deviceType, String version) {
        // The port ID comes from the OID key alone; device type and version play no part here.
        return PortUtil.getPortID(getOid().getValue(), key);
    }
}
