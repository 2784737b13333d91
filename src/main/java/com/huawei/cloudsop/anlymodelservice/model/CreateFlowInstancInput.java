/*
 * Envelope that nests the create details under the JSON key "input"; unknown keys in incoming JSON
 * are ignored.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Input of the create-flow-instance operation.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateFlowInstancInput {
    @JsonProperty("input")
    private CreateFlowInstancInputInfo input;
}
