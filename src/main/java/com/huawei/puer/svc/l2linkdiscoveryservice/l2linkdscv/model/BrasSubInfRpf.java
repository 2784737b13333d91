/*
 * Holds one sub-interface record of a network element, as a DbResource whose resource name is
 * "BrasSubInfRpf". The record covers port name and id, VRRP id, profile name, state and MAC
 * address. Jackson reads the lower-case and snake_case keys named on the annotated fields and
 * setters. fastjson is given a custom key only for brasInfMeId.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class BrasSubInfRpf extends DbResource {

    @JsonProperty("portname")
    private String portName;

    /**
     * The Java name brasInfMeId differs from the "meid" key, so both Jackson and fastjson are
     * given the key explicitly.
     */
    @JsonProperty("meid")
    @JSONField(name = "meid")
    private String brasInfMeId;

    @JsonProperty("vrrpid")
    private String vrrpId;

    @JsonProperty("profilename")
    private String profileName;

    private String state;

    @JsonProperty("portid")
    private String portId;

    @JsonProperty("mac_address")
    private String macAddress;

    /**
     * Constant type label, the same for every instance.
     */
    @Override
    public String getResourceName() {
        return "BrasSubInfRpf";
    }

    public String getPortName() {
        return portName;
    }

    public String getBrasInfMeId() {
        return brasInfMeId;
    }

    public String getVrrpId() {
        return vrrpId;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getState() {
        return state;
    }

    public String getPortId() {
        return portId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    @JsonProperty("portname")
    public void setPortName(String portName) {
        this.portName = portName;
    }

    @JsonProperty("meid")
    public void setBrasInfMeId(String brasInfMeId) {
        this.brasInfMeId = brasInfMeId;
    }

    @JsonProperty("vrrpid")
    public void setVrrpId(String vrrpId) {
        this.vrrpId = vrrpId;
    }

    @JsonProperty("profilename")
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("portid")
    public void setPortId(String portId) {
        this.portId = portId;
    }

    @JsonProperty("mac_address")
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
