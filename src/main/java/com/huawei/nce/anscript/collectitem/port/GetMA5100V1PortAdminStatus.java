/*
 * Sets the admin status of a LAN port from its per-port value: "0" means ACTIVE and every other
 * value, null included, means DEACTIVE.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.model.entity.PortAdminStatus;

/**
 * 脚本采集GetMA5100V1PortAdminStatus
 *
 */
public class GetMA5100V1PortAdminStatus extends GetMA5100V1LanPortInfo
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
        // The comparison is on exact text, so " 0" or "00" counts as DEACTIVE.
        if ("0".equals(portStatus))
        {
            port.setAdminStatus(PortAdminStatus.ACTIVE);
        }
        else
        {
            port.setAdminStatus(PortAdminStatus.DEACTIVE);
        }
    }
}
