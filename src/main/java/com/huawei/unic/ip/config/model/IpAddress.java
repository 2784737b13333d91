package com.huawei.unic.ip.config.model;

/**
 * One row of the device's IP address table: the interface index it belongs to, the address and
 * its mask.
 */
public class IpAddress {
    private String ipAddrIndex;

    private String ipAddr;

    private String mask;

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
