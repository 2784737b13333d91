package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Custom configuration of a plugin: the pipeline and plugin it belongs to, its scope (for example
 * an NE type) and its key/value settings.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginCustomConfig {
    @JsonProperty("pipelineId")
    private String pipelineId;

    @JsonProperty("pluginId")
    private String pluginId;

    @JsonProperty("configScope")
    private String configScope;

    @JsonProperty("neType")
    private String neType;

    @JsonProperty("configs")
    private Map<String, String> configs = new HashMap<>();
}
