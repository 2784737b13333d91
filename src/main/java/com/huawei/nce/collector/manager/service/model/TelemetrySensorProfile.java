/*
 * Pairs a sample interval with the sensor groups to sample; both are required.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * Telemetry订阅的sensorProfile
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TelemetrySensorProfile {

    @Min(1L)

    @NotNull

    @Valid
    @JsonProperty("sampleInterval")
    private Integer sampleInterval = null;

    @NotNull

    @Valid
    @JsonProperty("sensorGroups")
    private TelemetrySensorGroups sensorGroups = null;

    /**
     * 采集间隔
     */
    @JsonProperty("sampleInterval")
    public Integer getSampleInterval() {
        // Returns a boxed Integer that may be null on an unvalidated instance, so unboxing it
        // directly can throw NullPointerException.
        return sampleInterval;
    }

    public void setSampleInterval(Integer sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    /**
     * sensorGroups
     */
    @JsonProperty("sensorGroups")
    public TelemetrySensorGroups getSensorGroups() {
        return sensorGroups;
    }

    public void setSensorGroups(TelemetrySensorGroups sensorGroups) {
        this.sensorGroups = sensorGroups;
    }

}
