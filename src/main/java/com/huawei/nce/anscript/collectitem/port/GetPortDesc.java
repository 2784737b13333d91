/*
 * Copies a walked description string onto the Port whose key is the port string PortIndexEngine
 * derives from the trailing interface index of the OID.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.util.MathUtils;

public class GetPortDesc extends PortInfoCollectScript
{
    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        // Null or empty descriptions are skipped, so an earlier value is kept.
        if (value != null && !value.isEmpty())
        {
            port.setPortDesc(value);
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
