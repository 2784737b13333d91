package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * How many NEs are selected, and how many of them per connection state.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeStatisticResult {
    @JsonProperty("total")
    private Integer total;

    @JsonProperty("statistic")
    private Map<String, Integer> statistic = new HashMap<>();
}
