/*
 * Holds the basic identity of one network element as five strings: its ID, device type, software
 * version and the separate VRC and SPH version strings. It is a mutable bean with no validation or
 * defaults, so any getter returns null until the matching setter runs, and version strings are
 * kept exactly as supplied.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * 网元基本信息
 */
public class NeBaseInfoMode {
    /**
     * 当前对象的网元ID
     */
    private String neId;
    /**
     * 当前对象的网元类型
     */
    private String deviceType;
    /**
     * 当前对象的网元版本号
     */
    private String neSoftVer;
    /**
     * 网元VRC版本号
     */
    private String neVRCVer;
    /**
     * 当前对象的网元SPH版本号
     */
    private String neSPHVer;

    public String getNeId() {
        return neId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getNeSoftVer() {
        return neSoftVer;
    }

    public String getNeVRCVer() {
        return neVRCVer;
    }

    public String getNeSPHVer() {
        return neSPHVer;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNeSoftVer(String neSoftVer) {
        this.neSoftVer = neSoftVer;
    }

    public void setNeVRCVer(String neVRCVer) {
        this.neVRCVer = neVRCVer;
    }

    public void setNeSPHVer(String neSPHVer) {
        this.neSPHVer = neSPHVer;
    }
}
