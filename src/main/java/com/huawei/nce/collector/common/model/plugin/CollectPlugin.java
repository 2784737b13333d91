/*
 * Names one plugin by its stage type, its id and a custom parameter string; it can be filled
 * through the setters after the no-argument constructor, or all at once through the three-argument
 * one.
 */
package com.huawei.nce.collector.common.model.plugin;

public class CollectPlugin {
    private CollectPluginTypeEnum type;
    private String pluginId;
    private String customParam;

    public CollectPluginTypeEnum getType() {
        return type;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setType(CollectPluginTypeEnum type) {
        this.type = type;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public CollectPlugin() {
    }

    public CollectPlugin(CollectPluginTypeEnum type, String pluginId, String customParam) {
        this.type = type;
        this.pluginId = pluginId;
        this.customParam = customParam;
    }
}
