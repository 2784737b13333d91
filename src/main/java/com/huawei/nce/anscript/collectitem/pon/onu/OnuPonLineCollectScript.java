/*
 * Base for the ONU line quality items. getIndex turns each walked instance OID into a
 * "fsp;onuIndex" key, and createNewEntity splits that key to build an OnuPonLineQuality tagged
 * with device and task data. Subclasses then fill one field each in setFieldValue, and
 * parseOnuOptPower is the shared conversion for optical power readings. createNewEntity depends on
 * the KEY_FORMAT shape, so getIndex and the split must change together.
 */
package com.huawei.nce.anscript.collectitem.pon.onu;

import com.huawei.nce.anscript.collectitem.frame.CommonConfigCollectScript;
import com.huawei.nce.anscript.model.pon.onu.OnuPonLineQuality;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.model.NumberConstant;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;

import java.util.Date;
import java.util.Locale;

/**
 * Onu 光线路诊断数据采集脚本基类
 *
 */
public class OnuPonLineCollectScript extends CommonConfigCollectScript
{
    /**
     * 实例的OID是port.onuId的方式,例如1.3.6.1.4.1.2011.6.128.1.1.2.46.1.2.4112890196.0,
     * KEY:PortIndex;OnuId
     */
    public static final String KEY_FORMAT = "%s;%s";
    
    /**
     * 是否按关键字来遍历，返回true，表示重写此方法后，是按关键字来遍历
     * 
     * @return true表示按walk 关键信息字来遍历，false 表示按walk 整个数据树来遍历
     */
    @Override
    public boolean isWalkKeyInfo()
    {
        return true;
    }
    
    /**
     * 创建一个新的实体对象，存放采集结果或其它数据。如果为null，将不被存储到到结果Map中。
     * 
     * @param key 主键
     * @param neUtil 网元持久化工具类
     * @param enviroment 任务环境变量. 从中可以获取命令行中的其它变量，例如采集周期起始执行时间、任务启动来源、设备登录信息等
     * @return key 值对应实体对象
     */
    @Override
    public Object createNewEntity(Object key, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment)
    {
        // Example: key "0/1/3;5" gives port "0/1/3" and ONU index "5"; a key with no ';' has one
        // part and gets no entity.
        String[] temp = key.toString().split(";");
        if (temp.length <= 1)
        {
            return null;
        }
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        // String.valueOf turns a missing start time into the text "null" rather than failing.
        String startTaskTimeDate = String.valueOf(enviroment.getResource(ResourceKey.PERIOD_START_TIME));
        
        OnuPonLineQuality onuTrafficInfo = new OnuPonLineQuality();
        onuTrafficInfo.setNeID(neUtil.getNeID());
        onuTrafficInfo.setDeviceIP(device.getDeviceIP());
        onuTrafficInfo.setDeviceName(device.getDeviceName());
        onuTrafficInfo.setTaskID(neUtil.getTaskID());
        onuTrafficInfo.setPortId(temp[0]);
        onuTrafficInfo.setOnuIndex(temp[1]);
        onuTrafficInfo.setTaskStartTime(startTaskTimeDate);
        onuTrafficInfo.setTime(new Date());
        return onuTrafficInfo;
    }
    
    /**
     * 重写基类方法
     * 
     * @param key
     *            原OID key 值
     * @param deviceType
     *            设备型号
     * @param deviceVersion
     *            设备版本
     * @return 格式化后的key
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        String[] temp = key.split("\\.");
        // The second-to-last OID component is the numeric port index and the last is the ONU id,
        // so an OID ending .4112890196.0 gives 4112890196 and 0.
        String portID = temp[temp.length - 2];
        String fsp = PortIndexEngine.getInstance().getFsp(Long.parseLong(portID), deviceType);
        // An index the engine cannot map for this device type yields null, so that instance gets
        // no key.
        if (fsp == null)
        {
            return null;
        }
        String onuIndex = temp[temp.length - 1];
        return String.format(Locale.ROOT, KEY_FORMAT, fsp, onuIndex);
    }
    
    /**
     * 处理onu光功率
     * 
     * @param value 当前值
     * @return 处理后返回值
     */
    public Double parseOnuOptPower(String value)
    {
        Double oltRxOntPower;
        try
        {
            oltRxOntPower = Double.valueOf(value);
            // The raw reading is scaled by 1/100, so "-2150" becomes -21.5; the abnormal-power
            // constant and -1.0 mean no reading and give null.
            if (!MathUtils.isEquals(oltRxOntPower, NumberConstant.ABNORMAL_OPTICAL_POWER) && !MathUtils.isEquals(oltRxOntPower, -1.0))
            {
                oltRxOntPower /= 100;
            }
            else
            {
                oltRxOntPower = null;
            }
        }
        catch (NumberFormatException e)
        {
            // Non-numeric text also yields null, so the callers keep the previous field value.
            oltRxOntPower = null;
        }
        return oltRxOntPower;
    }
}
