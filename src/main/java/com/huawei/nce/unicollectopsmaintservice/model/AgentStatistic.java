/*
 * Jackson-bound snapshot of one agent's counters: the agent record plus two maps from counter name
 * to count.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Packet counts of one agent in a statistic period, by counter name.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentStatistic {
    @JsonProperty("agentInfo")
    private AgentInfoVO agentInfo;

    /**
     * Both maps start empty, so a payload that omits them yields an empty map rather than null.
     */
    @JsonProperty("statistic")
    private Map<String, Integer> statistic = new HashMap<>();

    @JsonProperty("sampleStatistic")
    private Map<String, Integer> sampleStatistic = new HashMap<>();
}
