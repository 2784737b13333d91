package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * The flow instance to delete from a network element.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteFlowInstancInputInfo {
    @JsonProperty("ne-id")
    private String neId;

    @JsonProperty("instance-name")
    private String instanceName;
}
