/*
 * Carries the base attributes of one record: identifiers, addresses, vendor, product details,
 * names and gateway data. Jackson binds every field directly by name and skips unknown keys, so
 * the getters and setters serve Java code only and renaming a field changes the JSON contract.
 * Scalar fields start null and the two lists start empty.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 网元基本信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeBaseInfo {
    /**
     * 厂商
     */
    public enum VendorEnum {
        /**
         * The only accepted value; under Jackson's default enum handling, any other vendor string
         * in the JSON fails to bind.
         */
        HUAWEI
    }

    private String uuid = null;
    private String groupId = null;
    private String phyNeId = null;
    /**
     * Boolean wrapper that is null when unset, so unboxing it without a check throws
     * NullPointerException.
     */
    private Boolean gateWayFlag = null;
    private String ip = null;
    /**
     * Empty by default; the setter stores the given list reference without copying it.
     */
    private List<String> localSrcIps = new ArrayList<String>();
    /**
     * Null when the JSON omits vendor, which is distinct from HUAWEI.
     */
    private VendorEnum vendor = null;
    private String productType = null;
    private String productVersion = null;
    /**
     * sysname and snmpSysName are independent strings; neither is derived from the other here.
     */
    private String sysname = null;
    private String snmpSysName = null;
    /**
     * A single gateway address kept beside the gatewayIps list; this class does not keep the two
     * in step.
     */
    private String gatewayIp = null;
    private List<String> gatewayIps = new ArrayList<String>();
    private String subnet = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPhyNeId() {
        return phyNeId;
    }

    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    public Boolean getGateWayFlag() {
        return gateWayFlag;
    }

    public void setGateWayFlag(Boolean gateWayFlag) {
        this.gateWayFlag = gateWayFlag;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getLocalSrcIps() {
        return localSrcIps;
    }

    public void setLocalSrcIps(List<String> localSrcIps) {
        this.localSrcIps = localSrcIps;
    }

    public VendorEnum getVendor() {
        return vendor;
    }

    public void setVendor(VendorEnum vendor) {
        this.vendor = vendor;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public String getSnmpSysName() {
        return snmpSysName;
    }

    public void setSnmpSysName(String snmpSysName) {
        this.snmpSysName = snmpSysName;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public List<String> getGatewayIps() {
        return gatewayIps;
    }

    public void setGatewayIps(List<String> gatewayIps) {
        this.gatewayIps = gatewayIps;
    }

    public String getSubnet() {
        return subnet;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }
}
