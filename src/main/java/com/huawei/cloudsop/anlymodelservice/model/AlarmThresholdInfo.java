/*
 * Binds one threshold entry of a comparison rule from JSON: a severity, a trigger type, low and
 * high trigger values, low and high clear values, a reach count and a visibility string. Severity
 * is a primitive int checked to 1–5. Every other numeric field uses a wrapper type, so a key left
 * out of the payload stays null and can be told apart from an explicit zero.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmThresholdInfo {
    @Min(1)
    @Max(5)
    @Valid
    @JsonProperty("severity")
    private int severity = 0;

    @Valid
    @JsonProperty("triggerType")
    private Integer triggerType;

    @Valid
    @JsonProperty("lowValue")
    private Double lowValue;

    @Valid
    @JsonProperty("highValue")
    private Double highValue;

    @Valid
    @JsonProperty("lowClearValue")
    private Double lowClearValue;

    @Valid
    @JsonProperty("highClearValue")
    private Double highClearValue;

    @Valid
    @JsonProperty("thresholdReachCount")
    private Integer thresholdReachCount;

    @JsonProperty("isVisiable")
    private String isVisiable = "";

    public int getSeverity() {
        return severity;
    }

    public Integer getTriggerType() {
        return triggerType;
    }

    public Double getLowValue() {
        return lowValue;
    }

    public Double getHighValue() {
        return highValue;
    }

    public Double getLowClearValue() {
        return lowClearValue;
    }

    public Double getHighClearValue() {
        return highClearValue;
    }

    public Integer getThresholdReachCount() {
        return thresholdReachCount;
    }

    public String getIsVisiable() {
        return isVisiable;
    }

    @JsonProperty("severity")
    public void setSeverity(int severity) {
        this.severity = severity;
    }

    @JsonProperty("triggerType")
    public void setTriggerType(Integer triggerType) {
        this.triggerType = triggerType;
    }

    @JsonProperty("lowValue")
    public void setLowValue(Double lowValue) {
        this.lowValue = lowValue;
    }

    @JsonProperty("highValue")
    public void setHighValue(Double highValue) {
        this.highValue = highValue;
    }

    @JsonProperty("lowClearValue")
    public void setLowClearValue(Double lowClearValue) {
        this.lowClearValue = lowClearValue;
    }

    @JsonProperty("highClearValue")
    public void setHighClearValue(Double highClearValue) {
        this.highClearValue = highClearValue;
    }

    @JsonProperty("thresholdReachCount")
    public void setThresholdReachCount(Integer thresholdReachCount) {
        this.thresholdReachCount = thresholdReachCount;
    }

    @JsonProperty("isVisiable")
    public void setIsVisiable(String isVisiable) {
        this.isVisiable = isVisiable;
    }
}
