/*
 * Carries one network element's identity and its two access settings, filled by Jackson from the
 * JSON keys dn, type, ip, version, snmp-params and netconf-params. Unknown keys are skipped
 * instead of failing the read. SnmpParamCbb and NetconfParamCbb are each bound from their own
 * nested JSON object. Their field defaults therefore apply only when that object is present; a
 * missing object leaves the reference null.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取订阅网元信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NEParamCbb {

    //网元dn
    @JsonProperty("dn")
    private String dn;

    //网元类型
    @JsonProperty("type")
    private String type;

    //网元ip
    @JsonProperty("ip")
    private String ip;

    //网管连接网元协议版本
    @JsonProperty("version")
    private String version;

    //网元snmp信息
    @JsonProperty("snmp-params")
    private SnmpParamCbb snmpParams;

    //网元netconf信息
    @JsonProperty("netconf-params")
    private NetconfParamCbb netconfParams;

    public String getDn() {
        return dn;
    }

    public String getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the stored reference, not a copy, so callers share the nested object and can change
     * it.
     */
    public SnmpParamCbb getSnmpParams() {
        return snmpParams;
    }

    public NetconfParamCbb getNetconfParams() {
        return netconfParams;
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
    public void setSnmpParams(SnmpParamCbb snmpParams) {
        this.snmpParams = snmpParams;
    }

    @JsonProperty("netconf-params")
    public void setNetconfParams(NetconfParamCbb netconfParams) {
        this.netconfParams = netconfParams;
    }
}
