/*
 * Holds one user record seen on a network element port, as a DbResource whose resource name is
 * "InfUser". The record covers access type, user name, IP, MAC, VLAN and an int creation time. The
 * constructor stamps each new instance with DataTimeUtil.getCurTime(). When Jackson fills the
 * object from input that carries a "createTime" key, setCreateTime then overwrites that stamp with
 * the input value.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.DataTimeUtil;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class InfUser extends DbResource {
    @JsonProperty("meid")
    private String meId;

    @JsonProperty("portname")
    private String portName;

    @JsonProperty("accesstype")
    private String accessType;

    @JsonProperty("username")
    private String userName;

    @JsonProperty("ip_addr")
    private String ipAddr;

    @JsonProperty("mac_address")
    private String macAddress;

    @JsonProperty("vlanid")
    private String vlanId;

    @JsonProperty("portid")
    private String portId;
    
    /**
     * Starts at the construction time rather than the int default of 0. The unit is whatever
     * DataTimeUtil.getCurTime() returns.
     */
    @JsonProperty("createTime")
    private int createTime;

    /**
     * Jackson builds the object through this no-argument constructor before calling the annotated
     * setters. As a result, each deserialized record first gets the current time and keeps it
     * unless the input supplies createTime.
     */
    public InfUser() {
        this.createTime = DataTimeUtil.getCurTime();
    }

    /**
     * Constant label shared by all InfUser instances.
     */
    @Override
    public String getResourceName() {
        return "InfUser";
    }

    public String getMeId() {
        return meId;
    }

    public String getPortName() {
        return portName;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getUserName() {
        return userName;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getVlanId() {
        return vlanId;
    }

    public String getPortId() {
        return portId;
    }

    public int getCreateTime() {
        return createTime;
    }

    @JsonProperty("meid")
    public void setMeId(String meId) {
        this.meId = meId;
    }

    @JsonProperty("portname")
    public void setPortName(String portName) {
        this.portName = portName;
    }

    @JsonProperty("accesstype")
    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    @JsonProperty("username")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JsonProperty("ip_addr")
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    @JsonProperty("mac_address")
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @JsonProperty("vlanid")
    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    @JsonProperty("portid")
    public void setPortId(String portId) {
        this.portId = portId;
    }

    @JsonProperty("createTime")
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
