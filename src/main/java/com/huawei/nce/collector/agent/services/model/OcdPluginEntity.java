/*
 * Describes a plugin for JSON exchange by its name and the path of its plugin file, and skips
 * unknown incoming keys.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class OcdPluginEntity  {


    /**
     * 解析Plugin文件生成的标识
     */
    @Size(max = 100, min = 0)
    @Valid
    @JsonProperty("pluginName")
    private String pluginName = null;

    /**
     * 插件文件路径
     */
    @Valid
    @JsonProperty("pluginFilePath")
    private String pluginFilePath = null;

    @JsonProperty("pluginName")
    public String getPluginName() {
        return pluginName;
    }

    /**
     * Jackson writes the fields directly and does not call the setters, so logic added here would
     * not run during deserialization.
     */
    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * Carries no size or pattern rule, so validation accepts any path string or null.
     */
    @JsonProperty("pluginFilePath")
    public String getPluginFilePath() {
        return pluginFilePath;
    }

    public void setPluginFilePath(String pluginFilePath) {
        this.pluginFilePath = pluginFilePath;
    }

}
