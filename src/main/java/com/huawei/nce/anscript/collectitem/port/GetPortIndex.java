/*
 * Builds Port entities for a walk. createNewEntity fills each new Port with the network-element
 * and task ids from neUtil and the address and name of the task's Device resource, and uses the
 * key as the port index. setFieldValue then stores the raw OID key and any non-empty type.
 * isWalkKeyInfo returns true here and in subclasses that keep it.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;

public class GetPortIndex extends PortInfoCollectScript
{
    @Override
    public boolean isWalkKeyInfo()
    {
        return true;
    }

    @Override
    public Object createNewEntity(Object key, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment)
    {
        // The environment must hold a Device under ResourceKey.DEVICE, because the cast and the
        // getters that follow depend on it.
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        Port port = new Port();
        port.setNeID(neUtil.getNeID());
        port.setDeviceIP(device.getDeviceIP());
        port.setDeviceName(device.getDeviceName());
        port.setTaskID(neUtil.getTaskID());
        port.setPortIndex(key.toString());
        return port;
    }

    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        // The OID key is stored even when the value is empty, so every Port passed here keeps its
        // key.
        port.setOidKey(key);
        if (value != null && !value.isEmpty())
        {
            port.setPortType(value);
        }
    }
}
