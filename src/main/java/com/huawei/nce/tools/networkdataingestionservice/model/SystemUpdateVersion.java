/*
 * Reports installed plugin versions as a map from plugin key to version string, written as one
 * JSON object.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统版本：已安装插件的版本
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SystemUpdateVersion {
    /**
     * Starts as an empty HashMap, so key order in the JSON is not fixed. When input holds a
     * duplicate key, the last value read replaces the earlier one.
     */
    private Map<String, String> pluginVersions = new HashMap<String, String>();

    public Map<String, String> getPluginVersions() {
        return pluginVersions;
    }

    public void setPluginVersions(Map<String, String> pluginVersions) {
        this.pluginVersions = pluginVersions;
    }
}
