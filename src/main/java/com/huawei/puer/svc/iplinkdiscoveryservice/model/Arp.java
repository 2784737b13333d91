/*
 * Carries an address-resolution entry (id, port name, port id, MAC, IP and VLAN, all strings)
 * bound to lowercase or snake_case JSON keys through Jackson annotations on the fields and
 * setters.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Arp {
    @JsonProperty("id")
    private String uuid;
    /**
     * The meid key is bound on the field. Its accessors, getArpMeId and setArpMeId, do not follow
     * the field's name.
     */
    @JsonProperty("meid")
    private String meId;

    public String getArpMeId() {
        return meId;
    }

    public void setArpMeId(String meId) {
        this.meId = meId;
    }

    @JsonProperty("portname")
    private String portName;
    @JsonProperty("mac_address")
    private String macAddress;
    @JsonProperty("ip_addr")
    private String ipAddr;
    @JsonProperty("vlanid")
    private String vlanId;
    @JsonProperty("portid")
    private String portId;

    public String getUuid() {
        return uuid;
    }

    /**
     * Each setter repeats its field's key, so on input Jackson binds the JSON key rather than the
     * Java field name. The unannotated getters pick up the key from their matching field.
     */
    @JsonProperty("id")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPortName() {
        return portName;
    }

    @JsonProperty("portname")
    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    @JsonProperty("mac_address")
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    @JsonProperty("ip_addr")
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getVlanId() {
        return vlanId;
    }

    @JsonProperty("vlanid")
    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getPortId() {
        return portId;
    }

    @JsonProperty("portid")
    public void setPortId(String portId) {
        this.portId = portId;
    }
}
