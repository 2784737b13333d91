/*
 * Holds the request fields shared by collection-instance requests: an optional app name, a
 * required metric setting, a required plugin setting and an optional pipeline setting. Jackson
 * maps it to and from JSON, and Bean Validation checks it. Jackson reads and writes the fields
 * directly, because field visibility is ANY and plain getter and setter detection is off. The
 * annotated getters name the same JSON keys, and unknown keys in the input are ignored. Subclasses
 * add their targets and interval, and validating a subclass also checks these inherited fields.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 添加采集参数信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class BaseCollectionParam {
    /**
     * 任务App
     */
    @Size(min = 0, max = 128)
    @Valid
    @JsonProperty("appName")
    private String appName = null;

    /**
     * 采集指标参数
     */
    @NotNull
    @Valid
    @JsonProperty("collectMetric")
    private CollectMetric collectMetric = null;

    /**
     * 插件配置参数
     */
    @NotNull
    @Valid
    @JsonProperty("pluginConfig")
    private PluginConfig pluginConfig = null;

    /**
     * 管道处理配置
     */
    @Valid
    @JsonProperty("pipelineConfig")
    private PipelineConfig pipelineConfig = null;

    /**
     * 任务App
     **/
    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    /**
     * Setters store the value as given and run no checks. The 0 to 128 length limit applies only
     * when a validator runs over the object, and a null app name passes it.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 采集指标参数
     **/

    @JsonProperty("collectMetric")
    public CollectMetric getCollectMetric() {
        return collectMetric;
    }

    public void setCollectMetric(CollectMetric collectMetricParam) {
        this.collectMetric = collectMetricParam;
    }

    /**
     * 插件配置参数

     **/

    @JsonProperty("pluginConfig")
    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public void setPluginConfig(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }

    /**
     * 管道处理配置
     **/

    @JsonProperty("pipelineConfig")
    public PipelineConfig getPipelineConfig() {
        return pipelineConfig;
    }

    /**
     * The pipeline setting may stay null. When it is set, its nested constraints are validated as
     * well.
     */
    public void setPipelineConfig(PipelineConfig pipelineConfig) {
        this.pipelineConfig = pipelineConfig;
    }
}
