package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * The whitelist hash an agent group holds, to compare with the manager's.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhitelistHash {
    @JsonProperty("agentGroupId")
    private String agentGroupId;

    @JsonProperty("hashCode")
    private String hashCode;
}
