package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * New SSL settings of the agent: per item (for example sslProtocol, cipherSuite) the values to
 * enable.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityConfigUpdateParam {
    @JsonProperty("items")
    private Map<String, List<String>> items = new HashMap<>();
}
