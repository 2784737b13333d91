package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the NEs of a model-driven telemetry subscriber, and their total.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetworkElementResponse {
    @JsonProperty("networkElements")
    private List<NetworkElementModel> networkElements = new ArrayList<>();

    @JsonProperty("total")
    private Integer total;
}
