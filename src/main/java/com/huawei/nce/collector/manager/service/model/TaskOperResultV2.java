package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of an operation on a collector instance: the instance (task) id, status, error code and
 * message.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskOperResultV2 {
    @JsonProperty("taskId")
    private String taskId;

    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
