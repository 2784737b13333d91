/*
 * Turns a device-specific operational-status reading into text with getValue, using
 * PortStatus.getPortStatus for the device type. setFieldValue then parses that text with
 * PortStatus.valueOf and stores the result as both the operational and the overall status. The
 * port key comes from the trailing interface index through PortIndexEngine.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.util.MathUtils;

public class GetPortStatus extends PortInfoCollectScript
{
    @Override
    public String getValue(String deviceType, String value)
    {
        return PortStatus.getPortStatus(deviceType, value).toString();
    }

    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        if (value != null && !value.isEmpty())
        {
            port.setOperStatus(PortStatus.valueOf(value));
            // The parsed status is copied into status as well, so both fields agree.
            port.setStatus(port.getOperStatus());
        }
    }

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        String[] temp = key.split("\\.");
        Long ifIndex = MathUtils.toLong(temp[temp.length - 1]);
        return PortIndexEngine.getInstance().getFsp(ifIndex.longValue(), deviceType, deviceVersion);
    }
}
