/*
 * Describes the alarm side of a metric as six optional strings bound from JSON, each under its own
 * key name. Keys the class does not know are skipped rather than rejected. Every field starts as
 * null, so a key missing from the payload leaves its getter returning null.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmInfo {
    /**
     * No field here has a not-null or size constraint, so null or empty values pass validation.
     */
    @Valid
    @JsonProperty("uuid")
    private String uuid = null;

    @Valid
    @JsonProperty("showName")
    private String showName = null;

    @Valid
    @JsonProperty("period")
    private String period = null;

    @Valid
    @JsonProperty("resourceId")
    private String resourceId = null;

    @Valid
    @JsonProperty("indicatorId")
    private String indicatorId = null;

    @Valid
    @JsonProperty("metricKey")
    private String metricKey = null;

    public String getUuid() {
        return uuid;
    }

    public String getShowName() {
        return showName;
    }

    public String getPeriod() {
        return period;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public String getMetricKey() {
        return metricKey;
    }

    @JsonProperty("uuid")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @JsonProperty("showName")
    public void setShowName(String showName) {
        this.showName = showName;
    }

    @JsonProperty("period")
    public void setPeriod(String period) {
        this.period = period;
    }

    @JsonProperty("resourceId")
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @JsonProperty("indicatorId")
    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }

    @JsonProperty("metricKey")
    public void setMetricKey(String metricKey) {
        this.metricKey = metricKey;
    }
}
