/*
 * Describes one network element for a connection request: ids, group, address, local source
 * addresses, vendor, product type and version, system name, gateway flag and address, and VPN
 * instance. Jackson writes it through the public getters and reads it through the annotated
 * setters, with JSON names equal to the field names. No field has a default, so anything absent
 * from the JSON stays null, the gateway flag included. The class only stores values; it checks no
 * combination of them.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class NeBaseInfo {

    /**
     * Has a single constant, so a vendor field can hold only that value or null.
     */
    public enum VendorEnum {
        @JsonProperty("HUAWEI")
        HUAWEI
    }

    /**
     * 用途：网元id
     **/
    @JsonProperty("uuid")
    private String uuid;

    /**
     * 用途：groupId
     **/
    @JsonProperty("groupId")
    private String groupId;

    /**
     * 用途：网元ip
     **/
    @JsonProperty("ip")
    private String ip;

    /**
     * 用途：网元LOCAL SRC IP列表
     **/
    @JsonProperty("localSrcIps")
    private List<String> localSrcIps;

    /**
     * 用途：网元厂商
     **/
    @JsonProperty("vendor")
    private VendorEnum vendor;

    /**
     * 用途：网元类型
     **/
    @JsonProperty("productType")
    private String productType;

    /**
     * 用途：网元版本
     **/
    @JsonProperty("productVersion")
    private String productVersion;

    /**
     * 用途：子网设备名称
     **/
    @JsonProperty("sysname")
    private String sysname;

    /**
     * 用途：是否是网关
     **/
    @JsonProperty("gateWayFlag")
    private Boolean gateWayFlag;

    /**
     * 用途：设备级phyNeId
     **/
    @JsonProperty("phyNeId")
    private String phyNeId;

    /**
     * 用途：网元代理IP
     **/
    @JsonProperty("gatewayIp")
    private String gatewayIp;

    /**
     * 用途：VPN Instance
     **/
    @JsonProperty(value = "vpnInstance")
    private String vpnInstance;

    /**
     * 用途：uuid的Getter
     **/
    public String getUuid() {
        // uuid and phyNeId are separate fields; nothing here derives one from the other.
        return uuid;
    }

    /**
     * 用途：groupId的Getter
     **/
    public String getGroupId() {
        return groupId;
    }

    /**
     * 用途：ip的Getter
     **/
    public String getIp() {
        // ip, gatewayIp and gateWayFlag are stored independently; this class never relates one to
        // another.
        return ip;
    }

    /**
     * 用途：localSrcIps的Getter
     **/
    public List<String> getLocalSrcIps() {
        // Returns the stored list itself, not a copy, so a caller's changes to it show up in this
        // object; null when never set.
        return localSrcIps;
    }

    /**
     * 用途：vendor的Getter
     **/
    public VendorEnum getVendor() {
        return vendor;
    }

    /**
     * 用途：productType的Getter
     **/
    public String getProductType() {
        return productType;
    }

    /**
     * 用途：productVersion的Getter
     **/
    public String getProductVersion() {
        return productVersion;
    }

    /**
     * 用途：sysname的Getter
     **/
    public String getSysname() {
        return sysname;
    }

    /**
     * 用途：gateWayFlag的Getter
     **/
    public Boolean getGateWayFlag() {
        // A Boolean object that is null when unknown, so Boolean.TRUE.equals avoids the exception
        // that unboxing null would throw.
        return gateWayFlag;
    }

    /**
     * 用途：phyNeId的Getter
     **/
    public String getPhyNeId() {
        return phyNeId;
    }

    /**
     * 用途：gatewayIp的Getter
     **/
    public String getGatewayIp() {
        return gatewayIp;
    }

    /**
     * 用途：vpnInstance的Getter
     **/
    public String getVpnInstance() {
        // The field's value= form of @JsonProperty is the same as the short form, so the JSON name
        // is vpnInstance either way.
        return vpnInstance;
    }

    /**
     * 用途：uuid的Setter
     **/
    @JsonProperty("uuid")
    public void setUuid(String uuid) {
        // Each setter's @JsonProperty names the same property as its field, so Jackson merges them
        // and reads the value through the setter.
        this.uuid = uuid;
    }

    /**
     * 用途：groupId的Setter
     **/
    @JsonProperty("groupId")
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 用途：ip的Setter
     **/
    @JsonProperty("ip")
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 用途：localSrcIps的Setter
     **/
    @JsonProperty("localSrcIps")
    public void setLocalSrcIps(List<String> localSrcIps) {
        // Keeps the caller's list reference, so later changes to that list are seen here as well.
        this.localSrcIps = localSrcIps;
    }

    /**
     * 用途：vendor的Setter
     **/
    @JsonProperty("vendor")
    public void setVendor(VendorEnum vendor) {
        // A vendor text other than the one constant's name cannot be mapped to VendorEnum.
        this.vendor = vendor;
    }

    /**
     * 用途：productType的Setter
     **/
    @JsonProperty("productType")
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * 用途：productVersion的Setter
     **/
    @JsonProperty("productVersion")
    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    /**
     * 用途：sysname的Setter
     **/
    @JsonProperty("sysname")
    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    /**
     * 用途：gateWayFlag的Setter
     **/
    @JsonProperty("gateWayFlag")
    public void setGateWayFlag(Boolean gateWayFlag) {
        this.gateWayFlag = gateWayFlag;
    }

    /**
     * 用途：phyNeId的Setter
     **/
    @JsonProperty("phyNeId")
    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    /**
     * 用途：gatewayIp的Setter
     **/
    @JsonProperty("gatewayIp")
    public void setGatewayIp(String gatewayIp) {
        // Stored apart from ip; setting one leaves the other untouched.
        this.gatewayIp = gatewayIp;
    }

    /**
     * 用途：vpnInstance的Setter
     **/
    @JsonProperty("vpnInstance")
    public void setVpnInstance(String vpnInstance) {
        this.vpnInstance = vpnInstance;
    }
}
