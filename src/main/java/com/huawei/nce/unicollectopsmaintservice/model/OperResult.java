package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of an operation: status true on success, else an error code and message (the collector's
 * BaseResponse reads status and errorMsg).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperResult {
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
