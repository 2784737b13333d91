package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * A channel or sink plugin of a collector instance: its id and its parameter text.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginV2 {
    @JsonProperty("id")
    private String id;

    @JsonProperty("param")
    private String param;
}
