/*
 * Jackson binding of a subscription's "sensor-group" JSON array; unknown properties are skipped.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The sensor groups of a telemetry subscription's sensor profile.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelemetrySensorGroups {
    /**
     * Starts as an empty list, so JSON without the "sensor-group" key leaves it empty rather than
     * null.
     */
    @JsonProperty("sensor-group")
    private List<TelemetrySensorGroup> sensorGroup = new ArrayList<>();
}
