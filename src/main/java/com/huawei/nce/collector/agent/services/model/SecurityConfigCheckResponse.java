package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Check of the agent's SSL settings against a baseline: the highest risk level found and, per
 * item, the enabled values outside the baseline or known insecure.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityConfigCheckResponse {
    @JsonProperty("riskLevel")
    private String riskLevel;

    @JsonProperty("riskItems")
    private Map<String, List<String>> riskItems = new HashMap<>();

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
