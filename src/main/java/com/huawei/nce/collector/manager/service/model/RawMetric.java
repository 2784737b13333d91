/*
 * Describes one raw metric by its ID, name and type, bound field by field from JSON, with unknown
 * keys ignored and no superclass.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RawMetric {

    /**
     * 原始指标ID。
     **/
    @JsonProperty("rawMetricId")
    public String getRawMetricId() {
        return rawMetricId;
    }

    public void setRawMetricId(String rawMetricId) {
        this.rawMetricId = rawMetricId;
    }

    @NotNull
    @Valid
    @JsonProperty("rawMetricId")
    private String rawMetricId = null;

    /**
     * 原始指标名称。
     **/
    @JsonProperty("rawMetricName")
    public String getRawMetricName() {
        return rawMetricName;
    }

    public void setRawMetricName(String rawMetricName) {
        this.rawMetricName = rawMetricName;
    }

    @NotNull
    @Valid
    @JsonProperty("rawMetricName")
    private String rawMetricName = null;

    /**
     * 原始指标类型。
     **/
    @JsonProperty("rawMetricType")
    public String getRawMetricType() {
        return rawMetricType;
    }

    public void setRawMetricType(String rawMetricType) {
        this.rawMetricType = rawMetricType;
    }

    @NotNull
    @Valid
    @JsonProperty("rawMetricType")
    private String rawMetricType = null;
}
