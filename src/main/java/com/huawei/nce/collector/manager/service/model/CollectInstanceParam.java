/*
 * Request body for creating collection instances. It extends the shared base collection parameters
 * with target devices and their protocols, heartbeat and collection intervals, redundancy
 * suppression, and pipeline and plugin settings. Jackson fills the fields directly, serializes
 * through the annotated getters and skips unknown keys. The overridden accessors keep the metric,
 * pipeline, plugin and app name values in this class's own fields, so calls made through the base
 * type return what the request carried.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 采集实例信息请求参数。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectInstanceParam extends BaseCollectionParam {
    @Valid
    @JsonProperty("collectMetric")
    private CollectMetric collectMetric = null;

    @JsonProperty("neInfos")
    @NotNull
    @Valid
    private List<NeInfoWithProtocol> neInfos = new ArrayList<NeInfoWithProtocol>();

    @Min(0)
    @JsonProperty("heartbeatInterval")
    @Valid
    private Integer heartbeatInterval = null;

    @JsonProperty("pipelineConfig")
    @Valid
    private PipelineConfig pipelineConfig = null;

    @JsonProperty("collectInterval")
    @Min(0)
    @NotNull
    @Valid
    private Integer collectInterval = null;

    @JsonProperty("appName")
    @Size(min = 0, max = 128)
    @Valid
    private String appName = null;

    /**
     * A Boolean rather than a boolean, so null records that the request did not say either way.
     */
    @JsonProperty("suppressRedundant")
    @Valid
    private Boolean suppressRedundant = null;

    @JsonProperty("pluginConfig")
    @Valid
    private PluginConfig pluginConfig = null;

    public CollectInstanceParam() {
    }

    @Override
    @JsonProperty("collectMetric")
    public CollectMetric getCollectMetric() {
        return collectMetric;
    }

    @Override
    public void setCollectMetric(CollectMetric collectMetric) {
        this.collectMetric = collectMetric;
    }

    @JsonProperty("neInfos")
    public List<NeInfoWithProtocol> getNeInfos() {
        return neInfos;
    }

    public void setNeInfos(List<NeInfoWithProtocol> neInfos) {
        this.neInfos = neInfos;
    }

    @JsonProperty("heartbeatInterval")
    public Integer getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(Integer heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    @Override
    @JsonProperty("pipelineConfig")
    public PipelineConfig getPipelineConfig() {
        return pipelineConfig;
    }

    @Override
    public void setPipelineConfig(PipelineConfig pipelineConfig) {
        this.pipelineConfig = pipelineConfig;
    }

    @JsonProperty("collectInterval")
    public Integer getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Integer collectInterval) {
        this.collectInterval = collectInterval;
    }

    @Override
    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @JsonProperty("suppressRedundant")
    public Boolean getSuppressRedundant() {
        return suppressRedundant;
    }

    public void setSuppressRedundant(Boolean suppressRedundant) {
        this.suppressRedundant = suppressRedundant;
    }

    @Override
    @JsonProperty("pluginConfig")
    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    @Override
    public void setPluginConfig(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }
}
