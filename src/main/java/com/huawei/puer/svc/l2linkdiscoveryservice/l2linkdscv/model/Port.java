/*
 * Port of a network element read from JSON: id, IP and mask, name, VLAN, MAC, element id, index,
 * source and operating status, mapped from snake_case keys. It is both a HasIpMaskMac address
 * holder and a HasUuid identity. isPort is true and isPorts false, which marks it as a single
 * port, unlike Ports. endType and vpnName are excluded from JSON and are set only in code.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

public class Port implements HasIpMaskMac, HasUuid {

    /**
     * The JSON id becomes uuid, which getUuid and setUuid expose for HasUuid.
     */
    @JsonProperty("id")
    private String uuid;

    @JsonProperty("ip_addr")
    private String ip;

    @JsonProperty("ip_mask")
    private String mask;

    /**
     * type and speed carry no annotation, so Jackson maps them by their Java names, type and
     * speed.
     */
    private String type;

    @JsonProperty("showname")
    private String name;

    private String speed;

    @JsonProperty("vlanid")
    private String vlanId;

    @JsonProperty("mac_address")
    private String mac;

    @JsonProperty("meid")
    private String meId;

    /**
     * idx is kept as the string given, not parsed to a number.
     */
    @JsonProperty("idx")
    private String index;

    @JsonProperty("source")
    private String source;

    /**
     * Left out of JSON in both directions, so it must be set with setEndType after reading.
     */
    @JsonIgnore
    private String endType;

    /**
     * Like endType, it is not bound from JSON, and setVpnName fills it.
     */
    @JsonIgnore
    private String vpnName;

    @JsonProperty("oper_status")
    private String operStatus;

    /**
     * Prints id, IP, VLAN, MAC and name; mask, type, index and status are left out.
     */
    @Override
    public String toString() {
        return "Port{" +
                "uuid='" + uuid + '\'' +
                ", ip='" + ip + '\'' +
                ", vlanId='" + vlanId + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @JsonIgnore
    @Override
    public boolean isPort() {
        return true;
    }

    @JsonIgnore
    @Override
    public boolean isPorts() {
        return false;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public String getMask() {
        return mask;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSpeed() {
        return speed;
    }

    public String getVlanId() {
        return vlanId;
    }

    @Override
    public String getMac() {
        return mac;
    }

    public String getMeId() {
        return meId;
    }

    public String getIndex() {
        return index;
    }

    public String getSource() {
        return source;
    }

    public String getEndType() {
        return endType;
    }

    public String getVpnName() {
        return vpnName;
    }

    public String getOperStatus() {
        return operStatus;
    }

    //===============set=====================


    @Override
    @JsonProperty("id")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @JsonProperty("ip_addr")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JsonProperty("ip_mask")
    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("showname")
    public void setName(String name) {
        this.name = name;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    @JsonProperty("vlanid")
    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    @JsonProperty("mac_address")
    public void setMac(String mac) {
        this.mac = mac;
    }

    @JsonProperty("meid")
    public void setMeId(String meId) {
        this.meId = meId;
    }

    @JsonProperty("idx")
    public void setIndex(String index) {
        this.index = index;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Needs no JSON name because the field is ignored; this setter is the only way to set endType.
     */
    public void setEndType(String endType) {
        this.endType = endType;
    }

    public void setVpnName (String vpnName) {
        this.vpnName = vpnName;
    }

    @JsonProperty("oper_status")
    public void setOperStatus(String operStatus) {
        this.operStatus = operStatus;
    }
}
