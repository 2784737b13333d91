package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * A raw metric asked for: its id (metric group) and extend data.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectRawMetric {
    @JsonProperty("id")
    private String id;

    @JsonProperty("extendData")
    private Map<String, Object> extendData = new HashMap<>();
}
