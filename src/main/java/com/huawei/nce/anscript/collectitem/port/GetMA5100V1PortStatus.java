/*
 * Sets both the operational and the general status of a LAN port: the exact text "0" means ONLINE,
 * and any other value, including null, means OFFLINE.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.cimgr.PortStatus;

/**
 * 脚本采集GetMA5100V1PortStatus
 *
 */
public class GetMA5100V1PortStatus extends GetMA5100V1LanPortInfo
{
    /**
     * 设置值
     * 
     * @param entry 表的对象
     * @param key 主键
     * @param portStatus 对应的值
     */
    @Override
    public void setFieldValue(Object entry, String key, String portStatus)
    {
        Port port = (Port)entry;
        // "0".equals is used so that a null value takes the OFFLINE branch instead of throwing.
        if ("0".equals(portStatus))
        {
            port.setOperStatus(PortStatus.ONLINE);
            port.setStatus(PortStatus.ONLINE);
            
        }
        else
        {
            port.setOperStatus(PortStatus.OFFLINE);
            port.setStatus(PortStatus.OFFLINE);
        }
    }
}
