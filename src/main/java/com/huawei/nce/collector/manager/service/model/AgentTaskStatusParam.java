/*
 * Carries one agent's batch of task states, and the V3 task monitor checks it and stores it task
 * by task.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The tasks an agent reports with their state.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentTaskStatusParam {
    @JsonProperty("agentId")
    private String agentId;

    /**
     * Starts empty, so a body without "tasks" yields an empty batch that the V3 loop skips.
     */
    @JsonProperty("tasks")
    private List<TaskNotify> tasks = new ArrayList<>();
}
