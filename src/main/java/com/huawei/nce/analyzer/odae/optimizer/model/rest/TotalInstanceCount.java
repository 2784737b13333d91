/*
 * Pairs a resource type id with an instance count and a period, forming the elements of
 * InstanceCountResp's list, where @Valid carries validation into each one.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * Unknown keys are skipped, and the wrapper types keep a missing number null instead of 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TotalInstanceCount {
    @JsonProperty("resourceTypeId")
    @Valid
    private String resourceTypeId = null;

    @JsonProperty("instanceCount")
    @Min(0)
    @Max(2147483647)
    @Valid
    private Integer instanceCount = null;

    @JsonProperty("period")
    @Min(0)
    @Max(9223372036854775807L)
    @Valid
    private Long period = null;

    @JsonProperty("resourceTypeId")
    public String getResourceTypeId() {
        return resourceTypeId;
    }

    @JsonProperty("instanceCount")
    public Integer getInstanceCount() {
        return instanceCount;
    }

    @JsonProperty("period")
    public Long getPeriod() {
        return period;
    }

    @JsonProperty("resourceTypeId")
    public void setResourceTypeId(String resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    @JsonProperty("instanceCount")
    public void setInstanceCount(Integer instanceCount) {
        this.instanceCount = instanceCount;
    }

    @JsonProperty("period")
    public void setPeriod(Long period) {
        this.period = period;
    }
}
