/*
 * Uses the same key-to-port-index mapping and XDSL port type as the cycle-parse variant, but as a
 * config collect script that also walks its own OID. When the device does not support the OID, the
 * fields go to the unsupported-value handling and an empty map is returned without querying the
 * device.
 */
package com.huawei.nce.anscript.collectitem.xdsl;

import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.item.Field;
import com.huawei.nce.cimgr.script.java.ConfigCollectScript;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GponAtucChanReceivedBlks extends ConfigCollectScript {
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        String[] result = StringHelper.split(key, ".");
        return PortIndexEngine.getInstance().getFsp(Long.parseLong(result[result.length - 1]), deviceType);
    }

    @Override
    public PortType getCollectPortType() {
        return PortType.XDSL;
    }

    @Override
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, List<Field> fields, boolean isCreateNewInstance) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        // The empty LinkedHashMap is what callers receive in the unsupported case; in the
        // supported case it is replaced by the agent's map.
        Map<String, String> sortMap = new LinkedHashMap<>();
        if (!isSupported(device, this.getOid())) {
            // No walk happens on this branch; the fields and the new-instance flag are passed on
            // unchanged.
            setUnsupportValue(neUtil, enviroment, fields, isCreateNewInstance);
        } else {
            sortMap = deviceAgent.walkOidInfo(this.getOid().getValue());
        }
        return sortMap;
    }
}
