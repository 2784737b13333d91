package com.huawei.nce.collector.plugin.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Outer document of a JSON SNMP plugin: the plugin's id and name, and its adapt info held as a
 * JSON string (adaptInfoString). JsonSnmpPlugin unmarshals that string in a second pass and sets
 * the result through setAdaptInfo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceCollectionMapping {
    private String pluginId;

    private String pluginName;

    private String adaptInfoString;

    @JsonIgnore
    private PluginAdaptInfo adaptInfo;

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getAdaptInfoString() {
        return adaptInfoString;
    }

    public void setAdaptInfoString(String adaptInfoString) {
        this.adaptInfoString = adaptInfoString;
    }

    @JsonIgnore
    public PluginAdaptInfo getAdaptInfo() {
        return adaptInfo;
    }

    @JsonIgnore
    public void setAdaptInfo(PluginAdaptInfo adaptInfo) {
        this.adaptInfo = adaptInfo;
    }
}
