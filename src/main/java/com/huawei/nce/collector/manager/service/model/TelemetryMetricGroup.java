/*
 * Names one metric group inside a telemetry sensor group by resource type and group id, with an
 * optional list of key/value filters.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * Telemetry的metricGroup
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TelemetryMetricGroup {

    @NotNull

    @Valid
    @Pattern(regexp = "^[a-zA-Z0-9-_]+$")
    @JsonProperty("resType")
    private String resType = null;

    @NotNull

    @Valid
    @Pattern(regexp = "^[a-zA-Z0-9-_]+$")
    @JsonProperty("metricGroupId")
    private String metricGroupId = null;

    /**
     * Each map holds one set of key/value filter pairs; the list starts empty and is serialized as
     * [] when nothing is added.
     */
    @Valid
    @JsonProperty("pathKeyFilters")
    private List<Map<String, String>> pathKeyFilters = new ArrayList<>();

    /**
     * 资源类型
     */
    @JsonProperty("resType")
    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * Metric Group ID
     */
    @JsonProperty("metricGroupId")
    public String getMetricGroupId() {
        return metricGroupId;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    /**
     * 资源过滤器
     */
    @JsonProperty("pathKeyFilters")
    public List<Map<String, String>> getPathKeyFilters() {
        return pathKeyFilters;
    }

    public void setPathKeyFilters(List<Map<String, String>> pathKeyFilters) {
        this.pathKeyFilters = pathKeyFilters;
    }

}
