package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import lombok.Getter;
import lombok.Setter;

/**
 * Base information of an NE with the uuid of its gateway NE and its network domain.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeBaseInfoWithExt extends NeBaseInfo {
    @JsonProperty("gateWayUuid")
    private String gateWayUuid;

    @JsonProperty("networkDomain")
    private String networkDomain;
}
