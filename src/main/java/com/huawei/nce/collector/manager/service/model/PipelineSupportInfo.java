/*
 * Pairs one pipeline with the descriptions of the plugins it uses.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A pipeline with the plugins it is made of.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineSupportInfo {
    /**
     * Null if the key is absent.
     */
    @JsonProperty("pipeline")
    private Pipeline pipeline;

    /**
     * Empty when the key is absent.
     */
    @JsonProperty("plugins")
    private List<PluginDTO> plugins = new ArrayList<>();
}
