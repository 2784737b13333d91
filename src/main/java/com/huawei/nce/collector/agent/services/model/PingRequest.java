package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Addresses to ping (the SNMP agent's ping-params: NE dn to IP address) and the caller's session.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PingRequest {
    @JsonProperty("ping-params")
    private Map<String, String> pingParams = new HashMap<>();

    @JsonProperty("sessionID")
    private String sessionID;
}
