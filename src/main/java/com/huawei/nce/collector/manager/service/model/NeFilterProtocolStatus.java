package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * A filter on the connection state of NEs: protocol and state.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeFilterProtocolStatus {
    @JsonProperty("type")
    private NeProtocolStatus.TypeEnum type;

    @JsonProperty("status")
    private NeProtocolStatus.StatusEnum status;
}
