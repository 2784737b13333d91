package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Connection state of an NE over one protocol, with the error of the last failed connection.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeProtocolStatus {
    /**
     * Protocol of the connection.
     */
    public enum TypeEnum {
        SNMP, SSH, TELNET
    }

    /**
     * Whether the NE could be connected.
     */
    public enum StatusEnum {
        CONNECTED, UNCONNECTED
    }

    @JsonProperty("type")
    private TypeEnum type;

    @JsonProperty("status")
    private StatusEnum status;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}
