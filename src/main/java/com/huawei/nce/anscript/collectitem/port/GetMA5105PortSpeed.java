/*
 * Converts a raw port speed by dividing it in getValue, then stores that formatted text as a
 * double in setFieldValue.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.DecimalUtil;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.util.MathUtils;

/**
 * 脚本采集返回网口速度
 *
 */
public class GetMA5105PortSpeed extends PortInfoCollectScript
{
    private static final int ONE_M = 1024;
    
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

        int oneM = 1000;
        
        // The divisor is 1024 for the two device types compared here and 1000 for all others, so
        // 102400 gives 100.0 on those types and 102.4 elsewhere.
        if (deviceType.equals(DeviceType.MA5605.toString()) || deviceType.equals(DeviceType.MA5615.toString()))
        {
            oneM = ONE_M;
        }
        
        Double resultDouble = (MathUtils.toDouble(value)/oneM);
        // The quotient is passed through DecimalUtil.formatDouble with 3 before it is turned back
        // into text.
        resultDouble =  DecimalUtil.formatDouble(3, resultDouble);
        
        return String.valueOf(resultDouble);
    }
    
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
