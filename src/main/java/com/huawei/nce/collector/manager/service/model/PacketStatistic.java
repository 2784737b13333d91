/*
 * Gives the packet counts of one statistic period for one group, as a list of per-agent entries.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Packet counts of a statistic period, per agent.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PacketStatistic {
    /**
     * A boxed Long, so a missing start time reads as null rather than 0. The end time works the
     * same way.
     */
    @JsonProperty("statisticStartTime")
    private Long statisticStartTime;

    @JsonProperty("statisticEndTime")
    private Long statisticEndTime;

    @JsonProperty("groupId")
    private String groupId;

    /**
     * Empty when the key is absent, and one entry per agent.
     */
    @JsonProperty("agentStatisticList")
    private List<AgentStatistic> agentStatisticList = new ArrayList<>();
}
