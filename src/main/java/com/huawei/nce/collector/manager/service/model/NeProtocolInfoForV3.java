/*
 * Groups optional SNMP and CLI parameter objects under the JSON keys snmp and cli. Either may be
 * null, and when one is present @Valid makes a validator descend into that object's own
 * constraints. Unknown keys are ignored and the fields are bound directly, bypassing the setters.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeProtocolInfoForV3 extends Object {

    @Valid
    @JsonProperty("snmp")
    private SnmpProtocolParam snmp = null;

    @Valid
    @JsonProperty("cli")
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
