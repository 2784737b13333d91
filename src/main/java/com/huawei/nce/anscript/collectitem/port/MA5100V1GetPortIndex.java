/*
 * Creates Port entities for a walk keyed by the trailing interface index. createNewEntity copies
 * the network-element and task ids from neUtil and the address and name from the task's Device
 * resource, and uses the key as the port index. setFieldValue stores any non-empty value as the
 * port type. Unlike GetPortIndex, this class does not record the raw OID key.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;

public class MA5100V1GetPortIndex extends MA5100PortInfoCollectScript
{
    @Override
    public boolean isWalkKeyInfo()
    {
        return true;
    }

    @Override
    public Object createNewEntity(Object key, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment)
    {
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
        // Null or empty values leave the type unset.
        if (value != null && !value.isEmpty())
        {
            port.setPortType(value);
        }
    }
}
