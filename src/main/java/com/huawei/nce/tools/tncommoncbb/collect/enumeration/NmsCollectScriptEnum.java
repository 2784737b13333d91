/*
 * Maps a collection item name to the plugin class that builds its HTTP request input.
 * valueOfScript picks the first constant, in declaration order, whose key occurs anywhere in the
 * item name, ignoring case. When the name is null or empty, the result is NOT_SUPPORT_SCRIPT,
 * which carries a null class.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import com.huawei.nce.tools.tncommoncbb.collect.script.NeAlarmsAndEventsScript;
import com.huawei.nce.tools.tncommoncbb.collect.script.NmsConfigurationCollectScript;
import com.huawei.nce.tools.tncommoncbb.collect.script.NmsPathInfoCollectScript;
import com.huawei.nce.tools.tncommoncbb.collect.script.NmsPerformanceCollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;

import org.apache.commons.lang3.StringUtils;

/**
 * NMS脚本名称枚举类
 *
 */
public enum NmsCollectScriptEnum {
    // 路径信息采集
    PATH_INFO_SCRIPT("WDM_NMS_TRAIL", NmsPathInfoCollectScript.class),

    // 网元告警/事件采集
    NE_INFO_SCRIPT("WDM_NE_ALARM",       NeAlarmsAndEventsScript.class),

    // NMS配置数据采集
    NMS_CONFIGURATION_SCRIPT("WDM_NMS_CONFIGURATION_COLLECT", NmsConfigurationCollectScript.class),

    // NMS性能数据采集
    NMS_PERFORMANCE_SCRIPT("WDM_NMS_PERFORMANCE_COLLECT", NmsPerformanceCollectScript.class),

    // 暂不支持的脚本
    NOT_SUPPORT_SCRIPT("", null);

    private String itemName;

    /**
     * Null only for NOT_SUPPORT_SCRIPT, so callers must check before creating an instance.
     */
    private Class<? extends IBuildHttpRequestInputPlugin> scriptClass;

    NmsCollectScriptEnum(String itemName, Class<? extends IBuildHttpRequestInputPlugin> scriptClass) {
        this.itemName = itemName;
        this.scriptClass = scriptClass;
    }

    /**
     * 根据采集项值获取脚本枚举对象
     *
     * @param itemName 采集项
     * @return NmsCollectScriptEnum
     */
    public static NmsCollectScriptEnum valueOfScript(String itemName) {
        // Null or empty input never reaches the containment test.
        if (StringUtils.isEmpty(itemName)) {
            return NOT_SUPPORT_SCRIPT;
        }
        // Matching is by substring, so "x_wdm_ne_alarm_1" contains "WDM_NE_ALARM" and gives
        // NE_INFO_SCRIPT. The last constant has an empty key, which any non-null string contains,
        // so the loop itself ends on NOT_SUPPORT_SCRIPT for unmatched names.
        for (NmsCollectScriptEnum nmsCollectScriptEnum : NmsCollectScriptEnum.values()) {
            if (StringUtils.containsIgnoreCase(itemName, nmsCollectScriptEnum.getItemName())) {
                return nmsCollectScriptEnum;
            }
        }
        return NOT_SUPPORT_SCRIPT;
    }

    /**
     * 获取采集项
     *
     * @return String
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * 获取脚本类
     *
     * @return Class<? extends IBuildHttpRequestInputPlugin>
     */
    public Class<? extends IBuildHttpRequestInputPlugin> getScriptClass() {
        // May return null; see NOT_SUPPORT_SCRIPT.
        return scriptClass;
    }
}
