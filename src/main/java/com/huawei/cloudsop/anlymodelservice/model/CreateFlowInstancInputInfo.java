package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * The flow instance to create on a network element: its name and measurement.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateFlowInstancInputInfo {
    @JsonProperty("ne-id")
    private String neId;

    @JsonProperty("instance-name")
    private String instanceName;

    @JsonProperty("instance-para")
    private InstancePara instancePara;
}
