/*
 * Jackson binding of a sensor group's "sensor-path" JSON array; unknown properties are skipped.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * The sensor paths of a telemetry sensor group.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelemetrySensorPaths {
    /**
     * Each path stays an untyped map of JSON names to values, and the list starts empty when the
     * key is absent.
     */
    @JsonProperty("sensor-path")
    private List<Map<String, Object>> sensorPath = new ArrayList<>();
}
