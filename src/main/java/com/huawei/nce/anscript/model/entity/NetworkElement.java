/*
 * Mutable data holder for one access network element, filled through setters and read through
 * getters with no checks, defaults or derived values. Identity and version values sit beside the
 * run-time values the scripts read, and every field starts as null until it is set.
 */
package com.huawei.nce.anscript.model.entity;

import java.math.BigInteger;

/**
 * The access NE itself: identity and versions from the task and device model, plus the values its
 * scripts walk (in-band management addresses, system time, uptime in seconds).
 */
public class NetworkElement {
    /**
     * Nothing here links neID and phyNeId; they are set independently, so changing one never
     * updates the other.
     */
    private String neID;

    private String phyNeId;

    private String name;

    /**
     * Plain text kept apart from inbandNMIP; neither is checked to be a valid address.
     */
    private String ipAddr;

    private String type;

    private String vendor;

    private String version;

    /**
     * Kept as plain text apart from version; no format check or comparison happens here.
     */
    private String patchVersion;

    private String siteName;

    private String parentNode;

    private String groupName;

    private String domain;

    /**
     * Text id of the task that delivered this element's data, stored as given.
     */
    private String taskID;

    private String inbandNMIP;

    /**
     * Kept as the text it arrives as; nothing here parses it into a date or time.
     */
    private String systemCurrTime;

    /**
     * BigInteger, so an uptime in seconds beyond the range of long still fits; null means not set.
     */
    private BigInteger systemUpTime;

    public String getNeID() {
        return neID;
    }

    public void setNeID(String neID) {
        this.neID = neID;
    }

    public String getPhyNeId() {
        return phyNeId;
    }

    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getParentNode() {
        return parentNode;
    }

    public void setParentNode(String parentNode) {
        this.parentNode = parentNode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getInbandNMIP() {
        return inbandNMIP;
    }

    public void setInbandNMIP(String inbandNMIP) {
        this.inbandNMIP = inbandNMIP;
    }

    public String getSystemCurrTime() {
        return systemCurrTime;
    }

    public void setSystemCurrTime(String systemCurrTime) {
        this.systemCurrTime = systemCurrTime;
    }

    public BigInteger getSystemUpTime() {
        return systemUpTime;
    }

    /**
     * Stores the given instance; BigInteger is immutable, so sharing it with the caller cannot
     * alter this element.
     */
    public void setSystemUpTime(BigInteger systemUpTime) {
        this.systemUpTime = systemUpTime;
    }
}
