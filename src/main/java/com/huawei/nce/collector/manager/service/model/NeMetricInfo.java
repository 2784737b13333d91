/*
 * Names an NE by uuid and IP, along with the ids of the metric groups that belong to it. Lombok
 * generates the accessors, and Jackson drops unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An NE and the metric groups collected from it.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeMetricInfo {
    @JsonProperty("neUuid")
    private String neUuid;

    @JsonProperty("neIp")
    private String neIp;

    /**
     * Starts empty, so a payload without the key gives an empty list rather than null.
     */
    @JsonProperty("metricGroupIds")
    private List<String> metricGroupIds = new ArrayList<>();
}
