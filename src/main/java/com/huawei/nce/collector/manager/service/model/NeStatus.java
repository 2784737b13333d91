/*
 * Reports one NE's state within a collector instance and task, along with the NE's vendor, type
 * and version. Every field is a string, and absent keys stay null.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * State of one NE of a collector instance.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeStatus {
    @JsonProperty("taskId")
    private String taskId;

    @JsonProperty("neIp")
    private String neIp;

    /**
     * A free string rather than an enum, so Jackson accepts any value. Callers must compare it as
     * text.
     */
    @JsonProperty("status")
    private String status;

    @JsonProperty("statusMsg")
    private String statusMsg;

    @JsonProperty("instanceId")
    private String instanceId;

    @JsonProperty("neId")
    private String neId;

    @JsonProperty("neVendor")
    private String neVendor;

    @JsonProperty("neType")
    private String neType;

    @JsonProperty("neVersion")
    private String neVersion;
}
