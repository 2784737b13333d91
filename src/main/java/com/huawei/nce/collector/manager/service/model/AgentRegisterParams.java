/*
 * Carries what an agent sends to register; Lombok generates the accessors, and Jackson ignores
 * unknown properties.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Registration of a collector agent: its identity, type, address and group.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentRegisterParams {
    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("agentType")
    private String agentType;

    @JsonProperty("agentIp")
    private String agentIp;

    /**
     * Boxed, so a body without agentPort leaves it null rather than 0.
     */
    @JsonProperty("agentPort")
    private Integer agentPort;

    @JsonProperty("groupId")
    private String groupId;
}
