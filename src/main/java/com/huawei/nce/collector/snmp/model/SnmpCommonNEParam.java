/*
 * Jackson-mapped description of the target element: dn, type, ip, version and a nested
 * SnmpCommonParam holding its SNMP settings. As in the other model classes, fields are detected at
 * any visibility, getter/setter detection is off, and unknown keys are ignored. sessionID has no
 * annotation, yet field detection still maps it under its own name, and it is set and read through
 * plain accessors.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * snmp采集单元NE的参数定义
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonNEParam {
    @JsonProperty("dn")
    private String dn;
    @JsonProperty("type")
    private String type;
    @JsonProperty("ip")
    private String ip;
    @JsonProperty("version")
    private String version;
    /**
     * Nested object read from the snmp-params key; it stays null when that key is absent.
     */
    @JsonProperty("snmp-params")
    private SnmpCommonParam snmpParams;
    /**
     * Without an explicit key this field maps under its field name, while every other field uses
     * its annotation name.
     */
    private String sessionID;

    @JsonProperty("dn")
    public String getDn() {
        return dn;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("ip")
    public String getIp() {
        return ip;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    @JsonProperty("snmp-params")
    public SnmpCommonParam getSnmpParams() {
        return snmpParams;
    }

    @JsonProperty("dn")
    public void setDn(String dn) {
        this.dn = dn;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("ip")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("snmp-params")
    public void setSnmpParams(SnmpCommonParam snmpParams) {
        this.snmpParams = snmpParams;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }
}
