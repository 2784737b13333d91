/*
 * Builds a collection request for a receiver instance. It overrides BaseCollectionParam's
 * accessors for the metric, pipeline, plugin and app name so they use the fields stored here, and
 * it adds the list of elements to collect from. @Valid on each nested object cascades validation
 * into it, so constraints declared in CollectMetric, PipelineConfig, PluginConfig and NeInfo apply
 * when this object is validated.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ReceiverInstanceParam extends BaseCollectionParam {

    @Override
    @JsonProperty("collectMetric")
    public CollectMetric getCollectMetric() {
        return collectMetric;
    }

    @Override
    public void setCollectMetric(CollectMetric collectMetric) {
        this.collectMetric = collectMetric;
    }

    /**
     * Null by default; cascaded validation skips a null value, so an absent metric passes
     * validation at this level.
     */
    @Valid
    @JsonProperty("collectMetric")
    private CollectMetric collectMetric = null;

    /**
     * 被采集元素的信息。
     **/
    @JsonProperty("neInfos")
    public List<NeInfo> getNeInfos() {
        return neInfos;
    }

    public void setNeInfos(List<NeInfo> neInfos) {
        this.neInfos = neInfos;
    }

    @NotNull
    @Valid
    @JsonProperty("neInfos")
    private List<NeInfo> neInfos = new ArrayList<NeInfo>();

    @Override
    @JsonProperty("pipelineConfig")
    public PipelineConfig getPipelineConfig() {
        return pipelineConfig;
    }

    @Override
    public void setPipelineConfig(PipelineConfig pipelineConfig) {
        this.pipelineConfig = pipelineConfig;
    }

    @Valid
    @JsonProperty("pipelineConfig")
    private PipelineConfig pipelineConfig = null;

    /**
     * Application name
     **/
    @Override
    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * May be null or empty, up to 128 characters.
     */
    @Size(min = 0, max = 128)
    @Valid
    @JsonProperty("appName")
    private String appName = null;

    @Override
    @JsonProperty("pluginConfig")
    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    @Override
    public void setPluginConfig(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }

    @Valid
    @JsonProperty("pluginConfig")
    private PluginConfig pluginConfig = null;

}
