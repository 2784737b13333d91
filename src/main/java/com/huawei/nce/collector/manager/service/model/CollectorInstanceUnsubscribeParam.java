/*
 * Request body for unsubscribing raw metrics from the NE resource instances of one type for an
 * application. It mirrors the creation request's app name, resource type, instance list and metric
 * fields, but has no @NotNull constraints, so null lists pass validation. Jackson binds the fields
 * directly, serializes through the annotated getters and skips unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * V2 request parameters for unsubscribe metric items
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectorInstanceUnsubscribeParam {
    @JsonProperty("appName")
    @Size(min = 0, max = 128)
    @Valid
    private String appName = null;

    /**
     * A non-null value must be 1 to 32 characters; null passes.
     */
    @JsonProperty("neResType")
    @Size(min = 1, max = 32)
    @Valid
    private String neResType = null;

    /**
     * Optional here, unlike in CollectorInstanceParam; an omitted key leaves the empty list.
     */
    @JsonProperty("neResInstances")
    @Valid
    private List<NeResInstanceV2> neResInstances = new ArrayList<NeResInstanceV2>();

    /**
     * 指标项类型。
     * METRIC_GROUP：指标组
     * METRIC_ITEM：指标项
     * Gets or Sets rawMetricType
     */
    public enum RawMetricTypeEnum {
        /**
         * "METRIC_GROUP" binds to GROUP and "METRIC_ITEM" to ITEM, and serialization writes the
         * long names back.
         */
        @JsonProperty("METRIC_GROUP") GROUP, @JsonProperty("METRIC_ITEM") ITEM
    }

    /**
     * Omitting the key leaves ITEM.
     */
    @JsonProperty("rawMetricType")
    private RawMetricTypeEnum rawMetricType = RawMetricTypeEnum.ITEM;

    @JsonProperty("rawMetrics")
    @Valid
    private List<CollectRawMetric> rawMetrics = new ArrayList<CollectRawMetric>();

    public CollectorInstanceUnsubscribeParam() {
    }

    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @JsonProperty("neResType")
    public String getNeResType() {
        return neResType;
    }

    public void setNeResType(String neResType) {
        this.neResType = neResType;
    }

    @JsonProperty("neResInstances")
    public List<NeResInstanceV2> getNeResInstances() {
        return neResInstances;
    }

    public void setNeResInstances(List<NeResInstanceV2> neResInstances) {
        this.neResInstances = neResInstances;
    }

    @JsonProperty("rawMetricType")
    public RawMetricTypeEnum getRawMetricType() {
        return rawMetricType;
    }

    public void setRawMetricType(RawMetricTypeEnum rawMetricType) {
        this.rawMetricType = rawMetricType;
    }

    @JsonProperty("rawMetrics")
    public List<CollectRawMetric> getRawMetrics() {
        return rawMetrics;
    }

    public void setRawMetrics(List<CollectRawMetric> rawMetrics) {
        this.rawMetrics = rawMetrics;
    }
}
