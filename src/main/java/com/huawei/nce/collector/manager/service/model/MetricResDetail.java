package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A metric group the manager can collect: its id, dataset, resource type and operation type, and
 * the NE models it is adapted to.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetricResDetail {
    @JsonProperty("metricGroupId")
    private String metricGroupId;

    @JsonProperty("datasetName")
    private String datasetName;

    @JsonProperty("operType")
    private String operType;

    @JsonProperty("neModels")
    private List<MatchedNeModel> neModels = new ArrayList<>();
}
