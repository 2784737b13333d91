package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * NETCONF login of a resource instance: port, user, password, type and whether SSL is used.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetConfProtocolParam {
    @JsonProperty("port")
    private Integer port;

    @JsonProperty("userName")
    private String userName;

    @JsonProperty("psKey")
    private char[] psKey;

    @JsonProperty("type")
    private String type;

    @JsonProperty("sslSwitch")
    private Boolean sslSwitch;
}
