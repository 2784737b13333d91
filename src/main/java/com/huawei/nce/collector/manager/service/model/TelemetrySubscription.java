/*
 * Request body for creating a telemetry subscription: a name, destination groups and a sensor
 * profile, each required. Validating an instance cascades into the destination groups and the
 * profile.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Telemetry订阅参数模型
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TelemetrySubscription {

    @Size(max = 64)
    
    @NotNull

    @Valid
    @Pattern(regexp = "^[0-9a-zA-Z]{1,64}$")
    @JsonProperty("subscriptionName")
    private String subscriptionName = null;

    /**
     * Null fails; a non-null value is validated against the constraints of
     * TelemetryDestinationGroups itself.
     */
    @NotNull

    @Valid
    @JsonProperty("destinationGroups")
    private TelemetryDestinationGroups destinationGroups = null;

    @NotNull

    @Valid
    @JsonProperty("sensorProfile")
    private TelemetrySensorProfile sensorProfile = null;

    /**
     * 订阅名称
     */

    @JsonProperty("subscriptionName")
    public String getSubscriptionName() {
        // Returns null on a new instance, since nothing sets a default.
        return subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    /**
     * destinationGroups
     */
    @JsonProperty("destinationGroups")
    public TelemetryDestinationGroups getDestinationGroups() {
        return destinationGroups;
    }

    public void setDestinationGroups(TelemetryDestinationGroups destinationGroups) {
        this.destinationGroups = destinationGroups;
    }

    /**
     * sensorProfile
     */
    @JsonProperty("sensorProfile")
    public TelemetrySensorProfile getSensorProfile() {
        return sensorProfile;
    }

    public void setSensorProfile(TelemetrySensorProfile sensorProfile) {
        this.sensorProfile = sensorProfile;
    }

}
