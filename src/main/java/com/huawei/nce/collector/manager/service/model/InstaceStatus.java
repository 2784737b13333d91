/*
 * Adds the instance id to the inherited status, error code, message and last update time.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * State of a collection instance.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstaceStatus extends CollectStatusInfo {
    @JsonProperty("instanceId")
    private String instanceId;
}
