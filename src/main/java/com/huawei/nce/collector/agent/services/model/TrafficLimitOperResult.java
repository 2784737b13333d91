package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of a traffic limit policy: status, error code and message, and until when packets are
 * dropped (epoch milliseconds).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrafficLimitOperResult {
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("discardPacketDeadline")
    private Long discardPacketDeadline;
}
