/*
 * Holds one NE and its connection state over a single protocol as flat string fields, bound by
 * Jackson under the names shown.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * An NE with its connection state over one protocol, in the flat record form.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeAndConnectionInfo {
    @JsonProperty("uuid")
    private String uuid;

    @JsonProperty("groupId")
    private String groupId;

    @JsonProperty("gateWayFlag")
    private String gateWayFlag;

    @JsonProperty("phyNeId")
    private String phyNeId;

    @JsonProperty("ip")
    private String ip;

    @JsonProperty("vendor")
    private String vendor;

    @JsonProperty("version")
    private String version;

    @JsonProperty("name")
    private String name;

    @JsonProperty("snmpSysName")
    private String snmpSysName;

    /**
     * Free text naming the protocol that the status, errorCode and errorMsg fields below describe.
     */
    @JsonProperty("protocol")
    private String protocol;

    @JsonProperty("status")
    private String status;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("errorCode")
    private String errorCode;
}
