/*
 * Describes, for one NE resource type, which raw metrics to collect and whether they are named as
 * metric groups or single items, plus free-form string extension data. Jackson binds the fields
 * directly, serializes through the annotated getters and ignores unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * CollectMetricParam
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectMetricParam {
    @JsonProperty("neResType")
    @NotNull
    @Size(max = 128)
    @Valid
    private String neResType = null;

    /**
     * 指标项类型。
     * METRIC_GROUP：指标组
     * METRIC_ITEM：指标项
     * Gets or Sets rawMetricType
     */
    public enum RawMetricTypeEnum {
        /**
         * The wire names differ from the constants: "METRIC_GROUP" in JSON binds to GROUP and
         * "METRIC_ITEM" to ITEM, and serialization writes the long names back.
         */
        @JsonProperty("METRIC_GROUP") GROUP, @JsonProperty("METRIC_ITEM") ITEM
    }


    /**
     * A request that omits the key leaves ITEM here, the same as sending METRIC_ITEM.
     */
    @JsonProperty("rawMetricType")
    private RawMetricTypeEnum rawMetricType = RawMetricTypeEnum.ITEM;

    @JsonProperty("rawMetrics")
    @Valid
    private List<CollectRawMetric> rawMetrics = new ArrayList<CollectRawMetric>();

    /**
     * Starts as an empty HashMap; both keys and values are bound as strings.
     */
    @JsonProperty("extendData")
    @Valid
    private Map<String, String> extendData = new HashMap<String, String>();

    public CollectMetricParam() {
    }

    @JsonProperty("neResType")
    public String getNeResType() {
        return neResType;
    }

    public void setNeResType(String neResType) {
        this.neResType = neResType;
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

    /**
     * Stores the given list reference without copying, so the caller and this object share it.
     */
    public void setRawMetrics(List<CollectRawMetric> rawMetrics) {
        this.rawMetrics = rawMetrics;
    }

    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
