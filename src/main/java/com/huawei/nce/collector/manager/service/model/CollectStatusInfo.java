package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * State of a collection instance or request: status, error code and message, and when it last
 * changed.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectStatusInfo {
    /**
     * State of an instance or request.
     */
    public enum StatusEnum {
        WAITING, STARTING, RUNNING, STOPPING, STOPPED, FINISHED, FAILED
    }

    @JsonProperty("status")
    private StatusEnum status;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("lastUpdateTime")
    private Long lastUpdateTime;
}
