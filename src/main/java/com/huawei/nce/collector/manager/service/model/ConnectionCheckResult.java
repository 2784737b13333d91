package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of a connection check of NEs: whether every NE checked is connected.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectionCheckResult extends OperResult {
    @JsonProperty("checkResult")
    private Boolean checkResult;
}
