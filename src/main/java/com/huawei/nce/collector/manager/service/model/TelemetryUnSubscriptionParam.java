package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Telemetry subscriptions to remove for a task: the NE and the subscriptions.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelemetryUnSubscriptionParam {
    @JsonProperty("neUuid")
    private String neUuid;

    @JsonProperty("unSubscriptions")
    private TelemetryUnSubscriptions unSubscriptions;
}
