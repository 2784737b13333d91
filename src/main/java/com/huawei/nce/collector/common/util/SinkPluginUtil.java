/*
 * Resolves a sink plugin id to a fully qualified sink class name using two property maps that are
 * loaded once, when the eager singleton is built. If the upper-cased plugin id equals
 * EnumSinkPlugin.ODAE's name, the class is chosen by metric group, with the defaultClassName entry
 * as the fallback. Any other id is looked up directly in the plugin-id map, and isLeagal consults
 * only that map.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.nce.collector.common.model.EnumSinkPlugin;

import java.util.Locale;
import java.util.Map;

/**
 * SINK插件映射工具
 *
 */
public final class SinkPluginUtil {

    private static final SinkPluginUtil INSTANCE = new SinkPluginUtil();

    private static final String METRIC_GROUP_CLASS_NAME_PROPERTIES = "metricGroup-className.properties";

    private static final String SINK_PLUGIN_ID_CLASS_NAME_PROPERTIES = "sinkPluginId-className.properties";

    private static final String DEFAULT_CLASS_NAME = "defaultClassName";

    private final Map<String, String> metricGroup2SinkClassMap;

    private final Map<String, String> sinkId2SinkClassMap;

    private SinkPluginUtil() {
        metricGroup2SinkClassMap = PropertiesUtil.getInstance().loadProperties(METRIC_GROUP_CLASS_NAME_PROPERTIES);
        sinkId2SinkClassMap = PropertiesUtil.getInstance().loadProperties(SINK_PLUGIN_ID_CLASS_NAME_PROPERTIES);
    }

    /**
     * 获取实例
     * @return 实例
     */
    public static SinkPluginUtil getInstance() {
        return INSTANCE;
    }

    /**
     * SINK插件映射
     * @param metricGroupName 指标组名称
     * @param sinkPluginId sinkId
     * @return SINK插件全类名
     */
    public String mappingSinkClass(String metricGroupName, String sinkPluginId) {
        if (sinkPluginId == null) {
            return null;
        } else {
            // Locale.ENGLISH keeps upper-casing independent of the default locale, so the lookups
            // only match keys stored in upper case.
            String sinkPluginIdUpperCase = sinkPluginId.toUpperCase(Locale.ENGLISH);
            if (sinkPluginIdUpperCase.equals(EnumSinkPlugin.ODAE.getName())) {
                String sinkPluginClassName = metricGroup2SinkClassMap.get(metricGroupName.toUpperCase(Locale.ENGLISH));
                // For example, the group "cpu" is looked up as "CPU"; if that key is absent, the
                // value under defaultClassName is returned, which is null when the file has no
                // such entry.
                return sinkPluginClassName == null ? metricGroup2SinkClassMap.get(DEFAULT_CLASS_NAME)
                        : sinkPluginClassName;
            } else {
                return sinkId2SinkClassMap.get(sinkPluginIdUpperCase);
            }
        }
    }

    /**
     * 校验SINK是否合法
     * @param sinkPluginId SINKID
     * @return 是否合法
     */
    public boolean isLeagal(String sinkPluginId) {
        // Uses the same upper-cased key as the non-ODAE branch of mappingSinkClass.
        return sinkId2SinkClassMap.containsKey(sinkPluginId.toUpperCase(Locale.ENGLISH));
    }

}
