/*
 * Holds the parameters for creating a collection instance: the base collection fields plus a
 * collection interval and a non-empty list of network element ids. It redeclares appName,
 * collectMetric, pipelineConfig and pluginConfig as its own private fields and overrides their
 * accessors, so those values live here while the same-named fields in BaseCollectionParam stay at
 * their defaults; the inherited authenType is still read from the base class.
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
 * 创建实例接口参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BuildInstanceParam extends BaseCollectionParam {
    /**
     * 采集指标
     */
    @Valid
    @JsonProperty("collectMetric")
    private CollectMetric collectMetric = null;

    /**
     * 管道信息
     */
    @Valid
    @JsonProperty("pipelineConfig")
    private PipelineConfig pipelineConfig = null;

    /**
     * 采集间隔时间
     */
    @Min(0)
    @NotNull
    @Valid
    @JsonProperty("collectInterval")
    private Integer collectInterval = null;

    /**
     * 应用名
     */
    @Size(max = 128, min = 0)
    @Valid
    @JsonProperty("appName")
    private String appName = null;

    /**
     * 网元id列表
     */
    @Size(min = 1)
    @Valid
    @JsonProperty("neUuids")
    private List<String> neUuids = new ArrayList<>();

    /**
     * 插件信息
     */
    @Valid
    @JsonProperty("pluginConfig")
    private PluginConfig pluginConfig = null;

    /**
     * 获取采集指标
     *
     * @return 采集指标
     */
    @Override
    @JsonProperty("collectMetric")
    public CollectMetric getCollectMetric() {
        // Because this override reads the subclass field, a call through a BaseCollectionParam
        // reference also lands here, not on the base field.
        return collectMetric;
    }

    /**
     * 设置采集指标
     *
     * @param collectMetric 采集指标
     */
    @Override
    public void setCollectMetric(CollectMetric collectMetric) {
        this.collectMetric = collectMetric;
    }

    /**
     * 获取管道信息
     *
     * @return 管道信息
     */
    @Override
    @JsonProperty("pipelineConfig")
    public PipelineConfig getPipelineConfig() {
        return pipelineConfig;
    }

    /**
     * 设置管道信息
     *
     * @param pipelineConfig 管道信息
     */
    @Override
    public void setPipelineConfig(PipelineConfig pipelineConfig) {
        this.pipelineConfig = pipelineConfig;
    }

    /**
     * 获取采集间隔时间
     *
     * @return 采集间隔时间
     */
    @JsonProperty("collectInterval")
    public Integer getCollectInterval() {
        // collectInterval is required: null fails @NotNull, negatives fail @Min(0), and 0 is
        // accepted; no upper bound applies.
        return collectInterval;
    }

    /**
     * 设置采集间隔时间
     *
     * @param collectInterval 采集间隔时间
     */
    public void setCollectInterval(Integer collectInterval) {
        this.collectInterval = collectInterval;
    }

    /**
     * 获取应用名
     *
     * @return 应用名
     */
    @Override
    @JsonProperty("appName")
    public String getAppName() {
        // Same 128-character limit as the base appName, but checked on this field.
        return appName;
    }

    /**
     * 设置应用名
     *
     * @param appName 应用名
     */
    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 获取网元id列表
     *
     * @return 网元id列表
     */
    @JsonProperty("neUuids")
    public java.util.List<String> getNeUuids() {
        // neUuids needs at least one entry: the default empty list fails @Size(min = 1), a list of
        // one id passes, and null is not rejected because @Size ignores null.
        return neUuids;
    }

    /**
     * 设置网元id列表
     *
     * @param neUuids 网元id列表
     */
    public void setNeUuids(java.util.List<String> neUuids) {
        // Stores the list by reference; later changes by the caller show up here.
        this.neUuids = neUuids;
    }

    /**
     * 获取插件信息
     *
     * @return 插件信息
     */
    @Override
    @JsonProperty("pluginConfig")
    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    /**
     * 设置插件信息
     *
     * @param pluginConfig 插件信息
     */
    @Override
    public void setPluginConfig(PluginConfig pluginConfig) {
        // As with the other overridden setters, the base class's pluginConfig field is never
        // written and stays null.
        this.pluginConfig = pluginConfig;
    }
}
