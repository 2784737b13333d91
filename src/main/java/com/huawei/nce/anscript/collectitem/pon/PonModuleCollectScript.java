/*
 * Base collect script for PON module records, keyed from walked info. Each walked key's last OID
 * component is turned into a frame/slot/port string, and each new record carries the NE ID, the
 * device IP and name, and that port key.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.collectitem.frame.CommonConfigCollectScript;
import com.huawei.nce.anscript.model.pon.PonModuleInfo;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;

/**
 * PonModuleCollectScript.
 */
public class PonModuleCollectScript extends CommonConfigCollectScript {

    @Override
    public boolean isWalkKeyInfo() {
        return true;
    }

    @Override
    public Object createNewEntity(Object key, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment) {
        Object obj = enviroment.getResource(ResourceKey.DEVICE);
        // The Device resource is used only when it is a Device; otherwise a blank Device is used,
        // so the IP and name come from a default instance instead of failing.
        Device device = new Device();
        if (obj instanceof Device) {
            device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        }
        PonModuleInfo ponModuleInfo = new PonModuleInfo();
        ponModuleInfo.setNeID(neUtil.getNeID());
        ponModuleInfo.setDeviceIP(device.getDeviceIP());
        ponModuleInfo.setDeviceName(device.getDeviceName());
        ponModuleInfo.setPortId(String.valueOf(key));
        return ponModuleInfo;
    }

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // With "X.5.100" the port index is 100; a non-numeric last part throws
        // NumberFormatException, and a null frame/slot/port is returned as it is.
        String[] temp = key.split("\\.");
        String portID = temp[temp.length - 1];
        return PortIndexEngine.getInstance().getFsp(Long.parseLong(portID), deviceType);
    }
}
