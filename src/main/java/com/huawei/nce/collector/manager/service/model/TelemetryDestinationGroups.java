package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Where a telemetry subscription's data goes: destination groups, each with its id and addresses.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelemetryDestinationGroups {
    @JsonProperty("destination-group")
    private List<Map<String, Object>> destinationGroup = new ArrayList<>();
}
