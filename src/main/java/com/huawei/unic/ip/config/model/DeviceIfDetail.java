/*
 * Mutable holder of one interface's values, all kept as strings with a plain getter and setter per
 * field and no checks, so every field stays null until its setter runs.
 */
package com.huawei.unic.ip.config.model;

/**
 * One interface of an IP device as walked from the interface table (fields named like the script's
 * MIB items), completed with its IP address by SnmpDeviceIfConfigScript.
 */
public class DeviceIfDetail {
    /**
     * Id of the NE the interface belongs to; SnmpDevice and PacketLoss carry a field of the same
     * name.
     */
    private String neID;

    private String index;

    private String ifName;

    private String ifType;

    /**
     * These three fields share their names with the fields of IpAddress, one address-table row,
     * and stay null until an address is set.
     */
    private String ipAddrIndex;

    private String ipAddr;

    private String mask;

    public String getNeID() {
        return neID;
    }

    public void setNeID(String neID) {
        this.neID = neID;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getIfType() {
        return ifType;
    }

    public void setIfType(String ifType) {
        this.ifType = ifType;
    }

    public String getIpAddrIndex() {
        return ipAddrIndex;
    }

    public void setIpAddrIndex(String ipAddrIndex) {
        this.ipAddrIndex = ipAddrIndex;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }
}
