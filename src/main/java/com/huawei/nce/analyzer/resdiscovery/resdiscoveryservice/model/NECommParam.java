/*
 * Holds one resource's communication settings as parsed from JSON. The keys TELNET, SSH, SNMPv2,
 * SNMPv3 and ResourceID map to four protocol objects and an id string. If the JSON has no key for
 * a protocol, Jackson leaves that field null, so callers need to check each protocol before using
 * it.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.SSHCommParam;

public class NECommParam {
    /**
     * These four protocol fields have no access modifier, so code in the same package can read or
     * write them without going through the accessors; only resourceID is private.
     */
    @JsonProperty("TELNET")
    TelnetCommParam telnetCommParam;

    @JsonProperty("SSH")
    SSHCommParam sshCommParam;

    @JsonProperty("SNMPv2")
    SNMPv2CommParam snmPv2CommParam;

    @JsonProperty("SNMPv3")
    SNMPv3CommParam snmPv3CommParam;

    @JsonProperty("ResourceID")
    private String resourceID;

    public TelnetCommParam getTelnetCommParam() {
        return telnetCommParam;
    }

    public SSHCommParam getSshCommParam() {
        return sshCommParam;
    }

    public SNMPv2CommParam getSnmPv2CommParam() {
        return snmPv2CommParam;
    }

    public SNMPv3CommParam getSnmPv3CommParam() {
        return snmPv3CommParam;
    }

    public String getResourceID() {
        return resourceID;
    }

    /**
     * Each setter repeats its field's key, so deserialization writes to the same property
     * whichever member Jackson binds.
     */
    @JsonProperty("TELNET")
    public void setTelnetCommParam(TelnetCommParam telnetCommParam) {
        this.telnetCommParam = telnetCommParam;
    }

    @JsonProperty("SSH")
    public void setSshCommParam(SSHCommParam sshCommParam) {
        this.sshCommParam = sshCommParam;
    }

    @JsonProperty("SNMPv2")
    public void setSnmPv2CommParam(SNMPv2CommParam snmPv2CommParam) {
        this.snmPv2CommParam = snmPv2CommParam;
    }

    @JsonProperty("SNMPv3")
    public void setSnmPv3CommParam(SNMPv3CommParam snmPv3CommParam) {
        this.snmPv3CommParam = snmPv3CommParam;
    }

    @JsonProperty("ResourceID")
    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }
}
