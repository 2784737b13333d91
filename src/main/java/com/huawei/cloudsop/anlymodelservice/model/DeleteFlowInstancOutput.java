/*
 * Envelope for the delete result under the JSON key "output", in the same FlowInstancOutputInfo
 * shape as the create result.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Output of the delete-flow-instance operation.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteFlowInstancOutput {
    @JsonProperty("output")
    private FlowInstancOutputInfo output;
}
