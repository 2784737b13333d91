package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.anlymodellib.automonitor.ResultInfo;

import lombok.Data;

/**
 * The result of a flow instance operation: one result per object.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowInstancOutputInfo {
    @JsonProperty("result-info")
    private ResultInfo resultInfo;
}
