/*
 * Sets a port's operational and general status from a numeric status value, but only fills a
 * status that is still UNKNOWN, so a state already set is kept.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.util.MathUtils;

/**
 * 脚本采集GetHWPortStatus
 *
 */
public class GetHWPortStatus extends PortInfoCollectScript
{
    /**
     * 设置值
     * 
     * @param entry 表的对象
     * @param key 主键
     * @param value 对应的值
     */
    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        if (value == null || value.isEmpty())
        {
            return;
        }
        PortStatus portStatus = port.getOperStatus();
        PortStatus newportStatus = PortStatus.getPortStatus(MathUtils.toInt(value));
        // A value that maps to UNKNOWN never overwrites, and a known state is never replaced.
        if (portStatus == PortStatus.UNKNOWN && newportStatus != PortStatus.UNKNOWN)
        {
            port.setOperStatus(newportStatus);
            port.setStatus(port.getOperStatus());
        }
    }
}
