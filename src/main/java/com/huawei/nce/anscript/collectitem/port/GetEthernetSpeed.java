package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.util.MathUtils;

/**
 * 脚本采集GetEthernetSpeed
 *
 */
public class GetEthernetSpeed extends MA5100PortInfoCollectScript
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
        port.setPortSpeed(MathUtils.toDouble(value));
    }
}
