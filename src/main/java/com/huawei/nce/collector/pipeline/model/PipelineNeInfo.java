/*
 * Mutable bean describing one network element for the pipeline: identity, addressing, vendor and
 * product details, protocol settings and connectors. It has no constructor logic and no
 * validation; every setter stores its argument as given and every getter returns it, so any field
 * not set stays null.
 */
package com.huawei.nce.collector.pipeline.model;

import com.huawei.nce.collector.common.model.protocol.BaseNeProtocolConfig;

import java.util.List;
import java.util.Map;

public class PipelineNeInfo {
    private String uuid;

    private String groupId;

    private String phyNeId;

    /**
     * A Boolean, not a boolean, so it has three states: true, false and null when never set.
     */
    private Boolean gateWayFlag;

    private String ip;

    private List<String> gatewayIps;

    private List<String> localSrcIps;

    private BaseNeProtocolConfig protocolConfig;

    private String vendor;

    private String productType;

    private String productVersion;

    private String sysname;

    private String snmpSysName;

    /**
     * A map held by reference; neither this class nor the PipelineRequestItem copy constructor
     * duplicates it, so copies of a request share it.
     */
    private Map<String, String> connectors;

    public String getUuid() {
        return uuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPhyNeId() {
        return phyNeId;
    }

    /**
     * May return null; unboxing the result straight into a boolean, as in an if condition, then
     * throws NullPointerException.
     */
    public Boolean getGateWayFlag() {
        return gateWayFlag;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object too.
     */
    public List<String> getGatewayIps() {
        return gatewayIps;
    }

    public List<String> getLocalSrcIps() {
        return localSrcIps;
    }

    public BaseNeProtocolConfig getProtocolConfig() {
        return protocolConfig;
    }

    public String getVendor() {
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

    public Map<String, String> getConnectors() {
        return connectors;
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

    /**
     * Stores the list without copying; a later change to the caller's list shows up here.
     */
    public void setGatewayIps(List<String> gatewayIps) {
        this.gatewayIps = gatewayIps;
    }

    public void setLocalSrcIps(List<String> localSrcIps) {
        this.localSrcIps = localSrcIps;
    }

    /**
     * Kept by reference, so a request copy that shares this PipelineNeInfo also shares the
     * protocol configuration.
     */
    public void setProtocolConfig(BaseNeProtocolConfig protocolConfig) {
        this.protocolConfig = protocolConfig;
    }

    public void setVendor(String vendor) {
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

    public void setConnectors(Map<String, String> connectors) {
        this.connectors = connectors;
    }
}
