package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of a traffic limit policy: status, error code and message, and the agents that did not
 * take it.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrafficLimitOperResult {
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("failedAgentIds")
    private List<String> failedAgentIds = new ArrayList<>();
}
