/*
 * Wraps the operation payload under a JSON "input" key, and Jackson skips unknown top-level keys
 * instead of failing on them.
 */
package com.huawei.cloudsop.anlymodelservice.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Input of the set-dynamicflow-measure operation.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetFlowMeasureInput {
    @JsonProperty("input")
    private SetFlowMeasureInputInfo input;
}
