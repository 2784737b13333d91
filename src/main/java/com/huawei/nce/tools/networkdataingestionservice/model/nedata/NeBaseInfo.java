/*
 * Holds the base description of a network element: identifiers, addresses, vendor, product type
 * and version, names, gateway data and a VPN instance. It is a plain mutable bean. ConnectorNeInfo
 * extends it, and that class's copy constructor reads most of these getters, so a field added here
 * is not copied there unless the new field is added to that constructor.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

import com.huawei.nce.tools.networkdataingestionservice.model.EnumVendor;

import java.util.List;

/**
 * NeBaseInfo
 *
 */
public class NeBaseInfo {
    private String uuid;
    private String groupId;
    private String phyNeId;
    /**
     * Boxed Boolean with three states: true, false, or null when never set.
     */
    private Boolean gateWayFlag;
    private String ip;
    /**
     * List setters store the given list itself and getters return that same list. Callers and
     * copies therefore share one instance, and a change through any reference is seen by all.
     */
    private List<String> localSrcIps;
    private EnumVendor vendor;
    private String productType;
    private String productVersion;
    private String sysname;
    private String snmpSysName;
    /**
     * Holds a single gateway address next to the gatewayIps list. The two are set independently,
     * and nothing here keeps them consistent with each other.
     */
    private String gatewayIp;
    private List<String> gatewayIps;
    /**
     * This is the one field that ConnectorNeInfo's copy constructor does not carry over.
     */
    private String vpnInstance;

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
}
