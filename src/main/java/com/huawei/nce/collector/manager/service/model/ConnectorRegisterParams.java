package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Registration of a connector: its id (new connectors get one), address, port, group and the
 * protocols it serves.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectorRegisterParams {
    @JsonProperty("connectorId")
    private String connectorId;

    @JsonProperty("ip")
    private String ip;

    @JsonProperty("port")
    private Integer port;

    @JsonProperty("groupId")
    private String groupId;

    @JsonProperty("protocols")
    private List<String> protocols = new ArrayList<>();
}
