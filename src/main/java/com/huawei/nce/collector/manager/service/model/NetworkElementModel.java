/*
 * Describes one NE of a model-driven telemetry subscriber: uuid, IP, name, product, state and a
 * string map of properties.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * An NE of a model-driven telemetry subscriber: its uuid, address, product and properties.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetworkElementModel {
    @JsonProperty("neUuid")
    private String neUuid;

    @JsonProperty("neIp")
    private String neIp;

    @JsonProperty("neName")
    private String neName;

    /**
     * A nested object that is null when the key is absent.
     */
    @JsonProperty("neProduct")
    private NetworkElementProduct neProduct;

    @JsonProperty("state")
    private String state;

    /**
     * Empty rather than null when the key is missing. Its values bind only from JSON strings.
     */
    @JsonProperty("properties")
    private Map<String, String> properties = new HashMap<>();
}
