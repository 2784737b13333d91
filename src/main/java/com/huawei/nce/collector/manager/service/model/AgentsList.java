/*
 * Groups the registered agents of a single agent type for serialization.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The registered agents of one type.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentsList {
    @JsonProperty("agentType")
    private String agentType;

    /**
     * Defaults to an empty list, so a type with no agents serializes as [] when no list is set.
     */
    @JsonProperty("agents")
    private List<AgentInfo> agents = new ArrayList<>();
}
