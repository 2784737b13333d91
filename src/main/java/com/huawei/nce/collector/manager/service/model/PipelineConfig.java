package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Pipeline configuration of a collection instance, as its configuration text.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineConfig {
    @JsonProperty("context")
    private String context;
}
