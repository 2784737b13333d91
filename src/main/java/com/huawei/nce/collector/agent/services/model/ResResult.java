/*
 * Lombok generates plain accessors over three JSON-mapped fields, and unknown properties in an
 * incoming answer are dropped.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of an LVS call: status, error code and message.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResResult {
    /**
     * Starts FALSE, so an answer without a status field reads as failed.
     */
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
