package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.Getter;
import lombok.Setter;

/**
 * One SNMP operation on an NE, in the SNMP agent's JSON: the feature asking, the NE (dn, type, ip
 * and snmp-params), the items to get or set, and the operation id.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SnmpOperParam {
    @JsonProperty("feature")
    private String feature;

    @JsonProperty("ne-params")
    private Map<String, Object> neParams = new HashMap<>();

    @Valid
    @JsonProperty("item-params")
    private List<ItemParam> itemParams = new ArrayList<>();

    @JsonProperty("operationId")
    private String operationId;
}
