/*
 * Describes an NE of a collector instance's resource instance, adding a VPN instance and a
 * free-form string map to the fields of NeModel. Every field is a plain string or a map, and
 * absent keys leave the defaults.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * The NE of a collector instance's resource instance: id, group, address, vendor, type, version,
 * name and extend data.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeModelV2 {
    @JsonProperty("id")
    private String id;

    /**
     * Output uses "groupId", while input also accepts the alias "groupID". A NeModel-style payload
     * therefore fills this field too.
     */
    @JsonProperty("groupId")
    @JsonAlias("groupID")
    private String groupId;

    @JsonProperty("ip")
    private String ip;

    @JsonProperty("neVendor")
    private String neVendor;

    @JsonProperty("neType")
    private String neType;

    @JsonProperty("neVersion")
    private String neVersion;

    @JsonProperty("neName")
    private String neName;

    @JsonProperty("vpnInstance")
    private String vpnInstance;

    /**
     * Empty when the key is absent. Keys and values must be JSON strings to bind into this map.
     */
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<>();
}
