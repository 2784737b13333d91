/*
 * Defines a metric group: its ID and name, a string list under xPathList and the raw metrics it
 * contains. Jackson binds all of them to JSON through the fields and ignores unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MetricGroup  {

    @NotNull
    @Valid
    @JsonProperty("metricGroupId")
    private String metricGroupId = null;

    @NotNull
    @Valid
    @JsonProperty("metricGroupName")
    private String metricGroupName = null;

    /**
     * The JSON key keeps the capital P as written. The getter getXPathList names the same key
     * explicitly, so Jackson does not derive a different name such as xpathList from the method.
     */
    @Valid
    @JsonProperty("xPathList")
    private List<String> xPathList = new ArrayList<>();

    @NotNull
    @Valid
    @JsonProperty("rawMetrics")
    private List<RawMetric> rawMetrics = new ArrayList<>();

    /**
     * Get metricGroupId
     *
     * @return metricGroupId
     **/
    @JsonProperty("metricGroupId")
    public String getMetricGroupId() {
        return metricGroupId;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    /**
     * Get metricGroupName
     *
     * @return metricGroupName
     **/
    @JsonProperty("metricGroupName")
    public String getMetricGroupName() {
        return metricGroupName;
    }

    public void setMetricGroupName(String metricGroupName) {
        this.metricGroupName = metricGroupName;
    }

    /**
     * Get xPathList
     *
     * @return xPathList
     **/
    @JsonProperty("xPathList")
    public List<String> getXPathList() {
        return xPathList;
    }

    public void setXPathList(List<String> xPathList) {
        this.xPathList = xPathList;
    }

    /**
     * Get rawMetrics
     *
     * @return rawMetrics
     **/
    @JsonProperty("rawMetrics")
    public List<RawMetric> getRawMetrics() {
        return rawMetrics;
    }

    public void setRawMetrics(List<RawMetric> rawMetrics) {
        this.rawMetrics = rawMetrics;
    }

}
