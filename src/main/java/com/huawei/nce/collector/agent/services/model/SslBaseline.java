package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Security baseline of the agent's SSL settings: per item (for example sslProtocol, cipherSuite)
 * the values allowed.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SslBaseline {
    @JsonProperty("items")
    private Map<String, List<String>> items = new HashMap<>();
}
