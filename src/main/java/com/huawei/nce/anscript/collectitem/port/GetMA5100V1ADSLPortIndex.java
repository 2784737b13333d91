package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.cimgr.PortStatus;

/**
 * 脚本采集GetMA5100V1ADSLPortIndex
 *
 */
public class GetMA5100V1ADSLPortIndex extends GetPortIndex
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
        port.setPortType("506");
        // The value is expected to be a PortStatus name as produced by getValue; other text makes
        // valueOf throw IllegalArgumentException.
        port.setOperStatus(PortStatus.valueOf(value));
        port.setStatus(port.getOperStatus());
    }
    
    /**
     * 对收集到的数据进行格式化
     * 
     * @param deviceType 设备型号
     * @param value 设备返回值
     * @return 格式化后的value
     */
    @Override
    public String getValue(String deviceType, String value)
    {
        // Converts the raw device code into the PortStatus name that setFieldValue parses back.
        return PortStatus.getPortStatus(deviceType, value).toString();
    }
}
