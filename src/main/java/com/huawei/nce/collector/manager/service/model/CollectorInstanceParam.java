/*
 * Request body for creating a collector instance. It holds one NE resource type, the resource
 * instances to collect from, the raw metrics and how they are named, an optional interval, enable
 * settings, extension data, channel plugins and a required sink plugin. Jackson binds incoming
 * keys straight to the fields, serializes through the annotated getters and ignores unknown keys.
 * Required parts are enforced only by Bean Validation: neResInstances, rawMetrics and sinkPlugin
 * must not be null, and @Valid carries the checks into the nested objects.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * V2 request parameters for creating a collector instance
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectorInstanceParam {
    /**
     * Optional; null passes, and up to 128 characters are allowed.
     */
    @JsonProperty("appName")
    @Size(min = 0, max = 128)
    @Valid
    private String appName = null;

    @JsonProperty("neResType")
    @Size(min = 1, max = 32)
    @Valid
    private String neResType = null;

    /**
     * Must not be null; an empty list still passes because no minimum size is set.
     */
    @JsonProperty("neResInstances")
    @NotNull
    @Valid
    private List<NeResInstanceV2> neResInstances = new ArrayList<NeResInstanceV2>();

    /**
     * 指标项类型。
     * METRIC_GROUP：指标组
     * METRIC_ITEM：指标项
     * Gets or Sets rawMetricType
     */
    public enum RawMetricTypeEnum {
        /**
         * "METRIC_GROUP" binds to GROUP and "METRIC_ITEM" to ITEM, and serialization writes the
         * long names back.
         */
        @JsonProperty("METRIC_GROUP") GROUP, @JsonProperty("METRIC_ITEM") ITEM
    }

    /**
     * Defaults to ITEM when the key is omitted.
     */
    @JsonProperty("rawMetricType")
    private RawMetricTypeEnum rawMetricType = RawMetricTypeEnum.ITEM;

    @JsonProperty("rawMetrics")
    @NotNull
    @Valid
    private List<CollectRawMetric> rawMetrics = new ArrayList<CollectRawMetric>();

    @JsonProperty("collectInterval")
    @Valid
    private Integer collectInterval = null;

    @JsonProperty("enableConfigs")
    @Valid
    private List<EnableConfig> enableConfigs = new ArrayList<EnableConfig>();

    @JsonProperty("extendData")
    @Valid
    private Map<String, String> extendData = new HashMap<>();

    /**
     * Optional list of channel plugins, empty by default; sinkPlugin, by contrast, is required.
     */
    @JsonProperty("channelPlugins")
    @Valid
    private List<PluginV2> channelPlugins = new ArrayList<PluginV2>();

    @JsonProperty("sinkPlugin")
    @NotNull
    @Valid
    private PluginV2 sinkPlugin = null;

    public CollectorInstanceParam() {
    }

    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @JsonProperty("neResType")
    public String getNeResType() {
        return neResType;
    }

    public void setNeResType(String neResType) {
        this.neResType = neResType;
    }

    @JsonProperty("neResInstances")
    public List<NeResInstanceV2> getNeResInstances() {
        return neResInstances;
    }

    public void setNeResInstances(List<NeResInstanceV2> neResInstances) {
        this.neResInstances = neResInstances;
    }

    @JsonProperty("rawMetricType")
    public RawMetricTypeEnum getRawMetricType() {
        return rawMetricType;
    }

    public void setRawMetricType(RawMetricTypeEnum rawMetricType) {
        this.rawMetricType = rawMetricType;
    }

    @JsonProperty("rawMetrics")
    public List<CollectRawMetric> getRawMetrics() {
        return rawMetrics;
    }

    public void setRawMetrics(List<CollectRawMetric> rawMetrics) {
        this.rawMetrics = rawMetrics;
    }

    @JsonProperty("collectInterval")
    public Integer getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Integer collectInterval) {
        this.collectInterval = collectInterval;
    }

    @JsonProperty("enableConfigs")
    public List<EnableConfig> getEnableConfigs() {
        return enableConfigs;
    }

    public void setEnableConfigs(List<EnableConfig> enableConfigs) {
        this.enableConfigs = enableConfigs;
    }

    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

    @JsonProperty("channelPlugins")
    public List<PluginV2> getChannelPlugins() {
        return channelPlugins;
    }

    public void setChannelPlugins(List<PluginV2> channelPlugins) {
        this.channelPlugins = channelPlugins;
    }

    @JsonProperty("sinkPlugin")
    public PluginV2 getSinkPlugin() {
        return sinkPlugin;
    }

    public void setSinkPlugin(PluginV2 sinkPlugin) {
        this.sinkPlugin = sinkPlugin;
    }
}
