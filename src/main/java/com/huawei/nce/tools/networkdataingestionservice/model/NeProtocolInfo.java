/*
 * Groups optional SNMP and CLI protocol settings for a network element. Either may be null, and a
 * present one is checked against its own constraints through @Valid.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 *
 * 协议配置信息
 *
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeProtocolInfo {
    /**
     * Stays null when the JSON omits the "snmp" key, and the same holds for cli below.
     */
    @JsonProperty("snmp")
    @Valid
    private SnmpProtocolParam snmp = null;

    @JsonProperty("cli")
    @Valid
    private CliProtocolParam cli = null;



    @JsonProperty("snmp")
    public SnmpProtocolParam getSnmp() {
        return snmp;
    }

    public void setSnmp(SnmpProtocolParam snmp) {
        this.snmp = snmp;
    }

    @JsonProperty("cli")
    public CliProtocolParam getCli() {
        return cli;
    }

    public void setCli(CliProtocolParam cli) {
        this.cli = cli;
    }

}
