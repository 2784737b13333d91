/*
 * Holds a collector agent as the manager knows it, bound by Jackson under the JSON names shown;
 * Lombok generates the accessors, and unknown properties are ignored on read.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * A collector agent as the manager knows it: identity, address, group, state and last heartbeat.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentInfo {
    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("agentType")
    private String agentType;

    @JsonProperty("agentIp")
    private String agentIp;

    /**
     * Boxed, so it is null when the JSON leaves it out.
     */
    @JsonProperty("agentPort")
    private Integer agentPort;

    @JsonProperty("groupId")
    private String groupId;

    @JsonProperty("status")
    private String status;

    /**
     * Boxed Long, null when the JSON has no lastHeartbeatTime.
     */
    @JsonProperty("lastHeartbeatTime")
    private Long lastHeartbeatTime;
}
