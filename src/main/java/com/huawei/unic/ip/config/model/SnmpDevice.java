/*
 * Mutable holder of one device's system values, all kept as strings with a plain getter and setter
 * per field and no validation. No field is derived from another, so each stays null until its
 * setter runs, and callers must fill whichever values they need before reading them.
 */
package com.huawei.unic.ip.config.model;

/**
 * System data of an IP device: walked system group values (sysDescr, ...) plus what
 * SnmpConfigScript adds from the task's runtime parameters.
 */
public class SnmpDevice {
    /**
     * Id of the NE this record describes; DeviceIfDetail and PacketLoss carry a field of the same
     * name.
     */
    private String neID;

    private String sysName;

    private String sysDescr;

    /**
     * An address kept as text; the class neither parses nor checks its format.
     */
    private String sysIpAddr;

    private String deviceType;

    /**
     * The patch, platform and product versions are three separate strings; nothing here splits,
     * parses or compares them.
     */
    private String patchVersion;

    private String platformVersion;

    private String mplsLdpLsrId;

    private String productVersion;

    /**
     * Free text with no link to any role type shown here; an unknown or empty value is kept as
     * given.
     */
    private String roleName;

    private String vendor;

    private String siteName;

    public String getNeID() {
        return neID;
    }

    public void setNeID(String neID) {
        this.neID = neID;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysDescr() {
        return sysDescr;
    }

    public void setSysDescr(String sysDescr) {
        this.sysDescr = sysDescr;
    }

    public String getSysIpAddr() {
        return sysIpAddr;
    }

    public void setSysIpAddr(String sysIpAddr) {
        this.sysIpAddr = sysIpAddr;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public String getMplsLdpLsrId() {
        return mplsLdpLsrId;
    }

    public void setMplsLdpLsrId(String mplsLdpLsrId) {
        this.mplsLdpLsrId = mplsLdpLsrId;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
