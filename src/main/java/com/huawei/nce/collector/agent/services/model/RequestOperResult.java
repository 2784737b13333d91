package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of handing collect requests to the collection pipeline: status, error code and message,
 * and the ids of the requests that were not taken.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestOperResult {
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("failedRequestIds")
    private List<String> failedRequestIds = new ArrayList<>();
}
