package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A traffic limit policy for the agents: the type, agent group, tasks and metric groups it applies
 * to, and how long (milliseconds) or how many packets are dropped.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrafficLimitPolicyInput {
    @JsonProperty("type")
    private String type;

    @JsonProperty("groupId")
    private String groupId;

    @JsonProperty("taskIds")
    private List<String> taskIds = new ArrayList<>();

    @JsonProperty("metricGroupIds")
    private List<String> metricGroupIds = new ArrayList<>();

    @JsonProperty("discardPacketTime")
    private Integer discardPacketTime;

    @JsonProperty("discardPacketCount")
    private Integer discardPacketCount;
}
