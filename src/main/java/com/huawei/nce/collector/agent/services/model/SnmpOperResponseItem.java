package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of one SNMP operation, in the SNMP agent's JSON: the NE, the feature, and one response
 * per item.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SnmpOperResponseItem {
    @JsonProperty("ne-params")
    private Map<String, Object> neParams = new HashMap<>();

    @JsonProperty("feature")
    private String feature;

    @JsonProperty("item-resps")
    private List<ItemResp> itemResps = new ArrayList<>();
}
