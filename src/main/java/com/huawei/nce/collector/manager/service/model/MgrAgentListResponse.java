package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the registered agents and the page asked for (with the total).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MgrAgentListResponse {
    @JsonProperty("agents")
    private List<AgentInfo> agents = new ArrayList<>();

    @JsonProperty("pager")
    private Pager pager;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
