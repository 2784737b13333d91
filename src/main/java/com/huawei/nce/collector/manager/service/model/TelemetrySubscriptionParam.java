package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Telemetry subscriptions to add for a task: the NE and the subscriptions.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelemetrySubscriptionParam {
    @JsonProperty("neUuid")
    private String neUuid;

    @JsonProperty("subscriptions")
    private List<TelemetrySubscription> subscriptions = new ArrayList<>();
}
