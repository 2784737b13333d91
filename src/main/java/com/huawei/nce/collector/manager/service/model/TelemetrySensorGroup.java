/*
 * Holds what one sensor group subscribes to: an id, a TelemetrySensorPaths object and a list of
 * TelemetryMetricGroup entries, with both nested parts validated through @Valid when the group is
 * validated.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * Telemetry订阅的sensorGroup
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TelemetrySensorGroup {

    /**
     * Must be 1 to 64 letters or digits with no separators, so "group01" passes but "group_01" or
     * a 65-character id fails.
     */
    @NotNull

    @Valid
    @Pattern(regexp = "^[0-9a-zA-Z]{1,64}$")
    @JsonProperty("sensorGroupId")
    private String sensorGroupId = null;

    /**
     * Optional, unlike the id: it may stay null, and when it is set its own constraints are
     * checked by cascade.
     */
    @Valid
    @JsonProperty("sensorPaths")
    private TelemetrySensorPaths sensorPaths = null;

    /**
     * The resType and metricGroupId rules of each element are checked by cascade; an empty list
     * passes.
     */
    @Valid
    @JsonProperty("metricGroups")
    private List<TelemetryMetricGroup> metricGroups = new ArrayList<>();

    /**
     * 传感器的组ID
     */
    @JsonProperty("sensorGroupId")
    public String getSensorGroupId() {
        return sensorGroupId;
    }

    public void setSensorGroupId(String sensorGroupId) {
        this.sensorGroupId = sensorGroupId;
    }

    /**
     * sensorPaths
     */
    @JsonProperty("sensorPaths")
    public TelemetrySensorPaths getSensorPaths() {
        return sensorPaths;
    }

    public void setSensorPaths(TelemetrySensorPaths sensorPaths) {
        this.sensorPaths = sensorPaths;
    }

    /**
     * metricGroups
     */
    @JsonProperty("metricGroups")
    public List<TelemetryMetricGroup> getMetricGroups() {
        return metricGroups;
    }

    public void setMetricGroups(List<TelemetryMetricGroup> metricGroups) {
        this.metricGroups = metricGroups;
    }

}
