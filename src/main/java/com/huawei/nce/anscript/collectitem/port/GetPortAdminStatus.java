/*
 * Maps an administrative-status reading onto a Port. The Port is keyed by the port string that
 * PortIndexEngine derives from the numeric interface index ending the OID key.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.model.entity.PortAdminStatus;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.util.MathUtils;

public class GetPortAdminStatus extends PortInfoCollectScript
{
    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        // Null or empty readings leave any earlier admin status in place.
        if (value != null && !value.isEmpty())
        {
            port.setAdminStatus(PortAdminStatus.getAdminStatus(MathUtils.toInteger(value)));
        }
    }

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        String[] temp = key.split("\\.");
        // For a key such as x.y.12, the last segment 12 is the index passed to getFsp.
        Long ifIndex = MathUtils.toLong(temp[temp.length - 1]);
        return PortIndexEngine.getInstance().getFsp(ifIndex.longValue(), deviceType, deviceVersion);
    }
}
