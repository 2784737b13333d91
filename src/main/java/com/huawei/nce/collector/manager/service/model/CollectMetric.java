package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * What a collection instance collects: the resource type and the metric group names.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectMetric {
    @JsonProperty("resource")
    private String resource;

    @JsonProperty("names")
    private List<String> names = new ArrayList<>();
}
