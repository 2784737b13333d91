/*
 * Holds one ARP entry of a network element, with port name, MAC, IP, VLAN and port id, as a
 * DbResource whose resource name is "ARP". Jackson reads the lower-case and snake_case keys named
 * on each field and setter, so "mac_address" fills macAddress. fastjson is given a key only for
 * arpMeId.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class Arp extends DbResource {
    /**
     * The field name differs from the "meid" key, so both Jackson and fastjson are given that key
     * explicitly.
     */
    @JsonProperty("meid")
    @JSONField(name = "meid")
    private String arpMeId;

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

    /**
     * Fixed type label returned by every Arp instance.
     */
    @Override
    public String getResourceName() {
        return "ARP";
    }

    public String getArpMeId() {
        return arpMeId;
    }

    public String getPortName() {
        return portName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getVlanId() {
        return vlanId;
    }

    public String getPortId() {
        return portId;
    }

    @JsonProperty("meid")
    public void setArpMeId(String arpMeId) {
        this.arpMeId = arpMeId;
    }

    @JsonProperty("portname")
    public void setPortName(String portName) {
        this.portName = portName;
    }

    @JsonProperty("mac_address")
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @JsonProperty("ip_addr")
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    @JsonProperty("vlanid")
    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    @JsonProperty("portid")
    public void setPortId(String portId) {
        this.portId = portId;
    }
}
