package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Heartbeat of a collector agent: its identity and group, the state of its pipeline and how many
 * requests it runs.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentHeartbeat {
    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("groupId")
    private String groupId;

    @JsonProperty("status")
    private String status;

    @JsonProperty("requestCount")
    private Integer requestCount;
}
