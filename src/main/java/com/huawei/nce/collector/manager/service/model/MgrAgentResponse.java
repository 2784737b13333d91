package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to an agent registration: status, the registered agent's id, error code and message.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MgrAgentResponse {
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
