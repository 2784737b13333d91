/*
 * Sets the speed and the FE or GE type of a LAN port from its per-port value, where a speed of
 * 1000 or more marks the port GE.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.DecimalUtil;
import com.huawei.nce.util.MathUtils;

/**
 * 脚本采集返回网口速度
 *
 */
public class GetMA5100V1PortSpeed extends GetMA5100V1LanPortInfo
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
        Port port = (Port)entry;
        Double resultDouble = DecimalUtil.formatDouble(3, MathUtils.toDouble(value));
        // A negative result marks the port FE and leaves its speed unset.
        if (Double.compare(resultDouble, 0D) < 0)
        {
            port.setPortType(getFEPortTypeCode());
            return;
        }
        port.setPortSpeed(resultDouble);
        // Example: 1000 gives GE, and 100 gives FE.
        if (resultDouble.compareTo(1000D)>=0)
        {
            port.setPortType(getGEPortTypeCode());
        }
        else
        {
            port.setPortType(getFEPortTypeCode());
        }
    }
}
