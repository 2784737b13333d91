/*
 * Mutable record of identity and addressing data for one entry: identifiers, a gateway flag,
 * addresses, vendor and product data, two names, gateway addresses, a VPN instance and a subnet.
 * Each method only gets or sets one field. The list setters keep the caller's list object, so
 * later changes to that list show through the getter.
 */
package com.huawei.nce.collector.common.model.ne;

import com.huawei.nce.collector.common.model.EnumVendor;

import java.util.List;

public class NeBaseInfo {

    private String uuid;

    private String groupId;

    private String phyNeId;

    /**
     * This is a Boolean wrapper, so it has three states: true, false and null when never set.
     * Unboxing the null into a boolean throws NullPointerException.
     */
    private Boolean gateWayFlag;

    /**
     * This is a single address, separate from the localSrcIps list below. Nothing here keeps the
     * two consistent.
     */
    private String ip;
    //存储本回插纳管IP
    private List<String> localSrcIps;

    /**
     * This is enum-typed, unlike productType and productVersion, which stay free-text strings.
     */
    private EnumVendor vendor;

    private String productType;

    private String productVersion;

    private String sysname;

    /**
     * It is set independently of sysname, and the two may hold different values.
     */
    private String snmpSysName;

    /**
     * The single gatewayIp and the gatewayIps list are independent. Setting one never updates the
     * other.
     */
    private String gatewayIp;

    private List<String> gatewayIps;

    private String vpnInstance;

    private String subnet;

    public String getUuid() {
        return uuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPhyNeId() {
        return phyNeId;
    }

    public Boolean getGateWayFlag() {
        return gateWayFlag;
    }

    public String getIp() {
        return ip;
    }

    public List<String> getLocalSrcIps() {
        return localSrcIps;
    }

    public EnumVendor getVendor() {
        return vendor;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getSysname() {
        return sysname;
    }

    public String getSnmpSysName() {
        return snmpSysName;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public List<String> getGatewayIps() {
        return gatewayIps;
    }

    public String getVpnInstance() {
        return vpnInstance;
    }

    public String getSubnet() {
        return subnet;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    public void setGateWayFlag(Boolean gateWayFlag) {
        this.gateWayFlag = gateWayFlag;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocalSrcIps(List<String> localSrcIps) {
        this.localSrcIps = localSrcIps;
    }

    public void setVendor(EnumVendor vendor) {
        this.vendor = vendor;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public void setSnmpSysName(String snmpSysName) {
        this.snmpSysName = snmpSysName;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setGatewayIps(List<String> gatewayIps) {
        this.gatewayIps = gatewayIps;
    }

    public void setVpnInstance(String vpnInstance) {
        this.vpnInstance = vpnInstance;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }
}
