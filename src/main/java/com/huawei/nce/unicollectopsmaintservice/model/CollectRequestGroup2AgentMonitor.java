package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A group of collect requests of one collection instance handed to one agent: the agent, the NEs
 * and metric groups of the requests, and how many requests are in each state.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectRequestGroup2AgentMonitor {
    @JsonProperty("requestGroupId")
    private String requestGroupId;

    @JsonProperty("instanceId")
    private String instanceId;

    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("neUuids")
    private List<String> neUuids = new ArrayList<>();

    @JsonProperty("metricGroupIds")
    private List<String> metricGroupIds = new ArrayList<>();

    @JsonProperty("requestCount")
    private Integer requestCount;

    @JsonProperty("runningCount")
    private Integer runningCount;

    @JsonProperty("failedCount")
    private Integer failedCount;
}
