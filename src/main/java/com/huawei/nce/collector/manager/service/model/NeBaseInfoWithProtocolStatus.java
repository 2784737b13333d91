package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Base information of an NE with its connection state per protocol and its gateway NE.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeBaseInfoWithProtocolStatus extends NeBaseInfo {
    @JsonProperty("protocolStatus")
    private List<NeProtocolStatus> protocolStatus = new ArrayList<>();

    @JsonProperty("gateWayUuid")
    private String gateWayUuid;
}
